// Stand-in for com.b.a.b.a.h: Universal Image Loader's task queue order under an obfuscated name;
// hands on to the served UIL 1.9.5 QueueProcessingType.
package com.b.a.b.a;

import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public enum h {
	LIFO(QueueProcessingType.LIFO);

	final QueueProcessingType type;

	h(QueueProcessingType type) {
		this.type = type;
	}

	public QueueProcessingType getType() {
		return type;
	}
}
