// Stand-in for the BaseRecyclerViewAdapterHelper library: only the members this app calls.
package com.chad.library.adapter.base.entity;

/**
 * An item that tells a multi-type adapter which registered layout it uses.
 */
public interface MultiItemEntity {
    int getItemType();
}
