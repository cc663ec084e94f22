package com.allara.metro.model.enums

/**
 * Represents the environments handled by the application.
 *
 * id: Id of the environment, it needs to be unique.
 * envName: Name of the environment.
 * code: Code of the environment.
 * baseUrl: Base url of the website.
 * versionSuffix: Suffix to use at the end of the app version when displaying it in the footer
 * analyticsAppName: Name of the analytics application
 */
enum class Environment(val id: Int, val envName: String, val code: String, val baseUrl: String, val versionSuffix: String, val analyticsAppName: String) {
    /**
     * PROD has an empty version suffix, so no label is appended to the app version in production.
     */
    PROD(2, "PROD", "env:prod", "https://www.shop.example", "", "Shop"),

    /**
     * Ids are not in declaration order. Ids and codes must stay unique, because the lookups below
     * return the first match.
     */
    INT7(0, "INT7", "env:int7", "https://www7-shop.devint.example", " - INT7", "Shop-dev"),
    INT4(9, "INT4", "env:int4", "https://www4-shop.devint.example", " - INT4", "Shop-dev4"),
    INT5(10, "INT5", "env:int5", "https://www5-shop.devint.example", " - INT5", "Shop-dev5"),
    INT6(11, "INT6", "env:int6", "https://www6-shop.devint.example", " - INT6", "Shop-dev6"),

    QA7(1, "QA7", "env:qa7", "https://www7-shop.devqa.example", " - QA7", "Shop-qa"),
    QA4(12, "QA4", "env:qa4", "https://www4-shop.devqa.example", " - QA4", "Shop-qa4"),
    QA5(13, "QA5", "env:qa5", "https://www5-shop.devqa.example", " - QA5", "Shop-qa5"),
    QA6(14, "QA6", "env:qa6", "https://www6-shop.devqa.example", " - QA6", "Shop-qa6"),

    PRE_PROD_1(3, "PRE-PROD1", "env:ppr", "https://www1-ppr.shop.example", " - PP1", "Shop-pp1"),
    PRE_PROD_2(4, "PRE-PROD2", "env:ppr2", "https://www1-ppr2.shop.example", " - PP2", "Shop-pp2"),
    PRE_PROD_3(5, "PRE-PROD3", "env:ppr3", "https://www1-ppr3.shop.example", " - PP3", "Shop-pp3"),
    PRE_PROD_4(15, "PRE-PROD4", "env:ppr4", "https://www1-ppr4.shop.example", " - PP4", "Shop-pp4"),

    INT1(6, "INT1", "env:int", "https://www1-int.shop.example", " - INT1", "Shop-int1"),
    INT2(7, "INT2", "env:int2", "https://www1-int2.shop.example", " - INT2", "Shop-int2"),


    C2C(8, "C2C", "env:c2c", "https://wwwc2c.shop.example", " - C2C", "Shop-c2c"),
    ;

    companion object {
        /**
         * Unlike the id and name lookups, this one returns null for an unknown code.
         */
        fun findByCode(code: String): Environment? {
            return values().find { environment -> environment.code == code }
        }

        /**
         * An unknown id falls back to PROD instead of returning null.
         */
        fun findById(id: Int): Environment? {
            return values().find { environment -> environment.id == id }
                ?: getDefaultEnvironment()
        }

        /**
         * Names are compared exactly and are case-sensitive, e.g. "PRE-PROD1" rather than the
         * constant name PRE_PROD_1.
         */
        fun findByName(name: String): Environment? {
            return values().find { environment -> environment.envName == name }
                ?: getDefaultEnvironment()
        }

        /**
         * Looks up PROD by its envName. Renaming that string would change what the fallbacks above
         * return.
         */
        fun getDefaultEnvironment(): Environment? {
            return findByName("PROD")
        }
    }
}
