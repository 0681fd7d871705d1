/*
 * Holds the three child views of a book set row, stored in the row's tag.
 */
package com.brarirel.padbook;

import android.widget.ImageView;
import android.widget.TextView;

final class BookSetViewHolder {//仅仅为了提高性能
      TextView countView;
      TextView nameView;
      ImageView coverView;
  }
