/*
 * Reports a click on a list item by its position.
 */
package com.evrilin.chargehomeclient.callback;

public interface HomeItemClickCallback {
  void onItemClick(int position);
}
