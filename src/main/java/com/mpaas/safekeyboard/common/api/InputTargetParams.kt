/*
 * Collects keyboard settings through a Builder that starts with a default UiParams for the given
 * context and an EncryptParams of type "none" with no key; its chainable setters replace those
 * values, and build() passes the Builder to the private constructor, which copies the id, UI and
 * encrypt settings.
 */
package com.mpaas.safekeyboard.common.api

import android.content.Context
import com.mpaas.safekeyboard.common.UiParams

class InputTargetParams private constructor(builder: Builder) {
    /**
     * The -1 never survives construction, because the init block below always overwrites it with
     * the builder's id.
     */
    var id = -1
    var encryptParams: EncryptParams? = null
    var uiParams: UiParams

    class Builder(id: Int, context: Context) {
        var uiParams = UiParams(context, "black", false, "number_only")
        var encryptParams: EncryptParams? = EncryptParams("none",null)
        var id: Int

        /**
         * Add UI configurations
         */
        fun uiParams(uiParams: UiParams): Builder {
            this.uiParams = uiParams
            return this
        }

        /**
         * Add encrypt configurations
         */
        fun encryptParams(encryptParams: EncryptParams): Builder {
            this.encryptParams = encryptParams
            return this
        }

        /**
         * build InputTargetParams
         */
        fun build(): InputTargetParams {
            return InputTargetParams(this)
        }

        init { this.id = id }
    }

    init {
        encryptParams = builder.encryptParams
        uiParams = builder.uiParams
        id = builder.id
    }
}
