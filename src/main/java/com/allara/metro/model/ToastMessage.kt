/*
 * Holds a snackbar type and a title resource id; the setters return the same object so calls can
 * be chained.
 */
package com.allara.metro.model

import com.allara.metro.model.enums.SnackBarType

data class ToastMessage(var type: SnackBarType, var title: Int) {

    fun setType(type: SnackBarType): ToastMessage {
        this.type = type
        return this
    }

    fun setTitle(title: Int): ToastMessage {
        this.title = title
        return this
    }

}
