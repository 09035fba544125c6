/*
 * Shared RecyclerView holder base for the PDF page and title rows; it only passes the item view
 * up.
 */
package com.alipay.mobile.aompfilemanager.pdf;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class BaseHolder extends RecyclerView.ViewHolder {

    public BaseHolder(@NonNull View itemView) {
        super(itemView);
    }
}
