// Stand-in for the QuasaVia payment SDK's card type (not served): the payment system told by the
// number's leading digits.
package ru.quasavia.sdk.card

enum class CardType(private val title: String) {
    VISA("Visa"),
    MASTER_CARD("MasterCard"),
    MIR("MIR"),
    MAESTRO("Maestro"),
    AMERICAN_EXPRESS("AmericanExpress"),
    JCB("JCB"),
    UNKNOWN("Unknown");

    override fun toString() = title

    companion object {
        @JvmStatic
        fun getType(number: String?): CardType {
            val digits = number.orEmpty().filter { it.isDigit() }
            if (digits.isEmpty()) return UNKNOWN
            val two = digits.take(2).toIntOrNull() ?: 0
            val four = digits.take(4).toIntOrNull() ?: 0
            return when {
                digits.startsWith("4") -> VISA
                four in 2200..2204 -> MIR
                two in 51..55 || four in 2221..2720 -> MASTER_CARD
                two == 34 || two == 37 -> AMERICAN_EXPRESS
                four in 3528..3589 -> JCB
                two == 50 || two in 56..69 -> MAESTRO
                else -> UNKNOWN
            }
        }
    }
}
