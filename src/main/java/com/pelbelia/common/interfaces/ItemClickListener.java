/*
 * Click callback passing the clicked item and its position.
 */
package com.pelbelia.common.interfaces;

public interface ItemClickListener<T> {
    void onItemClick(T bean, int position);
}
