/*
 * List entry pairing a File with a checked flag; it starts unchecked with a random UUID string
 * that never changes, and the file stays null until setFile is called.
 */
package com.brarirel.pdf.reader;

import java.io.File;
import java.util.UUID;

/**
 * 文件
 */
public final class DocumentItem {
    private String uuid;
    private File file;
    private boolean checked;

    public DocumentItem() {
        checked = false;
        uuid = UUID.randomUUID().toString();
    }

    public final String getUuid() {
        return uuid;
    }

    public final void setFile(File file) {
        this.file = file;
    }

    public final void setChecked(boolean checked) {
        this.checked = checked;
    }

    public final File getFile() {
        return file;
    }

    public final boolean isChecked() {
        return checked;
    }
}
