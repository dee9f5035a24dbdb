/*
 * Holds the bundle list shown to the view, and always starts with a usable list.
 */
package com.smile.arch.model.bundle

import com.smile.common.models.BundleDetail
import app.otp.model.ViewState

class BundleViewState : ViewState {
    lateinit var data: ArrayList<BundleDetail>

    /**
     * Gives data an empty list, so reading it never hits an uninitialized lateinit.
     */
    constructor() {
        data = arrayListOf()
    }

    constructor(data: ArrayList<BundleDetail>) {
        this.data = data
    }
}
