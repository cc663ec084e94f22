package app.grocery.core.service.api.card

/** A loyalty card number as the API sends and receives it: {"value": "..."}. */
class CardNumber {
    var value: String? = null
}
