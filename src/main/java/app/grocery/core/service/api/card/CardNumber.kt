package app.grocery.core.service.api.card

import app.common.core.data.api.model.WrappedValue

/** A loyalty card number as the API sends and receives it: {"value": "..."}. */
class CardNumber : WrappedValue() {

    /** Reads a card number wrapped or bare (as the web pages send it). */
    class Adapter : WrappedValue.Adapter() {
        /**
         * A new empty instance for the adapter to fill with the read value.
         */
        override fun create(): WrappedValue = CardNumber()
    }
}
