/*
 * Works out what kind of reward a coupon carries and builds Android spannable text for it.
 * findByCouponReward chooses a constant by matching the reward's type string and a lowercase
 * keyword inside its displayValue. The first match in declaration order wins. Each constant then
 * supplies two formatters. getDisplayValue returns the text unchanged, with its tag removed, or
 * with the tag drawn as an icon. getRewardDescriptiveString makes the amount bold and 1.3× larger
 * and restyles any tag. No state is shared between calls: each call builds a new SpannableString
 * and uses the context only to load the font, drawable and icon dimension.
 */
package com.allara.metro.model.enums

import android.content.Context
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.text.style.SuperscriptSpan
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.common.ui.text.spans.CustomTypefaceSpan
import app.common.ui.text.spans.VerticalImageSpan
import com.allara.metro.model.CouponReward
import java.util.Locale
import metro.mobile.R

/**
 * Represents a type of reward associated with a [Coupon].
 */
enum class CouponRewardType(
        val id: Int,
        val type: String,
        val keyword: String
) {
    /**
     * Both formatters ignore the reward and return empty text. Because the keyword is empty,
     * findByCouponReward matches this constant for any reward whose type is "FREE".
     */
    FREE(-1, "FREE", "") {
        override fun getDisplayValue(context: Context, couponReward: CouponReward) = SpannableString("")
        override fun getRewardDescriptiveString(context: Context, couponReward: CouponReward) = SpannableString("")
    },
    /**
     * The display value is returned unchanged.
     */
    DOLLARS(0, "DOLLAR", "$") {
        override fun getDisplayValue(context: Context, couponReward: CouponReward) = SpannableString(couponReward.displayValue)
        override fun getRewardDescriptiveString(context: Context, couponReward: CouponReward): SpannableString {
            var spannableString = SpannableString(couponReward.displayValue)
            var couponRewordDisplayValue = couponReward.displayValue

            // Finds the first and last character that is a digit or '$'. The range covers
            // everything between them, not only an unbroken run, so "$5 off 2 items" gives 0..7.
            val sb = couponRewordDisplayValue.toCharArray()
            var startingIndex = -1
            var endingIndex = 0
            for (i in sb.indices) {
                if (Character.isDigit(sb[i]) || sb[i] == '$') {
                    if (startingIndex < 0) {
                        startingIndex = i
                        endingIndex = i
                    } else {
                        endingIndex = i
                    }
                }
            }

            // Bold and the first 1.3× cover the whole string, not only the amount. getFont must
            // return a font, because a null result throws at the !!.
            spannableString.setSpan(
                    CustomTypefaceSpan(
                            "roboto_bold",
                            ResourcesCompat.getFont(context, R.font.roboto_bold)!!
                    ),
                    0,
                    spannableString.length,
                    0
            )
            spannableString.setSpan(RelativeSizeSpan(1.3f), 0, spannableString.length, 0)
            // RelativeSizeSpans stack by multiplying, so the matched range ends up 1.3 × 1.3 =
            // 1.69× the base size. For example, "$5 off" gives start 0, end 1 and span [0, 2). A
            // value whose only match is one character, such as "5 off", gets no second span.
            if (endingIndex > startingIndex) {
                spannableString.setSpan(RelativeSizeSpan(1.3f), startingIndex, endingIndex + 1, 0)
            }

            return spannableString
        }


    },
    /**
     * The keyword is a tag inside displayValue. Both formatters keep the text itself and draw the
     * points icon over the tag characters.
     */
    POINTS_MM(1, "POINTS", "<img>m</img>") {
        override fun getDisplayValue(context: Context, couponReward: CouponReward): SpannableString {
            val spannableString = SpannableString(couponReward.displayValue)
            // The lookup ignores case, as findByCouponReward does. The image span covers the whole
            // 12-character keyword, so the tag is drawn as a single icon.
            val startingIndex = couponReward.displayValue.indexOf(keyword, ignoreCase = true)

            // The drawable is sized to a square of the coupon icon dimension before it is wrapped.
            // The second VerticalImageSpan argument is passed as given.
            val imageDrawable = ContextCompat.getDrawable(context, R.drawable.vc_points)!!
            val imageSize = context.resources.getDimensionPixelSize(R.dimen.coupon_icon_size)
            imageDrawable.setBounds(0, 0, imageSize, imageSize)
            val imageSpan = VerticalImageSpan(imageDrawable, -12)
            spannableString.setSpan(imageSpan, startingIndex, startingIndex + keyword.length, 0)

            return spannableString
        }

        override fun getRewardDescriptiveString(context: Context, couponReward: CouponReward): SpannableString {
            var spannableString = SpannableString(couponReward.displayValue)
            var couponRewordDisplayValue = couponReward.displayValue

            // Only digits count here. Bold and the first 1.3× cover [0, lastDigit + 1), so any
            // text before the number is styled too. The digit run then gets a second 1.3×. For
            // example, "500 <img>m</img>" gives [0, 3) at 1.69× and the icon over [4, 16).
            val sb = couponRewordDisplayValue.toCharArray()
            var startingIndex = -1
            var endingIndex = 0
            for (i in sb.indices) {
                if (Character.isDigit(sb[i])) {
                    if (startingIndex < 0) {
                        startingIndex = i
                        endingIndex = i
                    } else {
                        endingIndex = i
                    }
                }
            }
            spannableString.setSpan(
                    CustomTypefaceSpan(
                            "roboto_bold",
                            ResourcesCompat.getFont(context, R.font.roboto_bold)!!
                    ),
                    0,
                    endingIndex + 1,
                    0
            )
            spannableString.setSpan(RelativeSizeSpan(1.3f), 0, endingIndex + 1, 0)
            spannableString.setSpan(RelativeSizeSpan(1.3f), startingIndex, endingIndex + 1, 0)


            // Looks up the tag again, ignoring case. Spans do not change the text, so the
            // positions found in displayValue still hold in spannableString.
            val moneyStartingIndex = couponReward.displayValue.indexOf(keyword, ignoreCase = true)

            val mImageDrawable = ContextCompat.getDrawable(context, R.drawable.vc_points)!!
            val mImageSize = context.resources.getDimensionPixelSize(R.dimen.coupon_icon_size)
            mImageDrawable.setBounds(0, 0, mImageSize, mImageSize)
            val mImageSpan = VerticalImageSpan(mImageDrawable, -12)
            spannableString.setSpan(mImageSpan, moneyStartingIndex, moneyStartingIndex + keyword.length, 0)

            return spannableString
        }

    },
    /**
     * The display value drops the tag together with its leading space, e.g. "500 <sup>&reg;</sup>"
     * becomes "500".
     */
    POINTS_AM_EN(2, "POINTS", "<sup>&reg;</sup>") {
        override fun getDisplayValue(context: Context, couponReward: CouponReward): SpannableString {
            return SpannableString(couponReward.displayValue.replace(" <sup>&reg;</sup>", "", ignoreCase = true))
        }

        override fun getRewardDescriptiveString(context: Context, couponReward: CouponReward): SpannableString {
            // Every occurrence of the tag, in any case, becomes the single character "®", so the
            // string gets shorter. Digit positions are read from the original displayValue, which
            // matches replacedString up to the first tag.
            val replacedString = couponReward.displayValue.replace(keyword, "®", ignoreCase = true)
            var spannableString = SpannableString(replacedString)
            var couponRewordDisplayValue = couponReward.displayValue

            val sb = couponRewordDisplayValue.toCharArray()
            var startingIndex = -1
            var endingIndex = 0
            for (i in sb.indices) {
                if (Character.isDigit(sb[i])) {
                    if (startingIndex < 0) {
                        startingIndex = i
                        endingIndex = i
                    } else {
                        endingIndex = i
                    }
                }
            }
            spannableString.setSpan(
                    CustomTypefaceSpan(
                            "roboto_bold",
                            ResourcesCompat.getFont(context, R.font.roboto_bold)!!
                    ),
                    0,
                    endingIndex + 1,
                    0
            )
            spannableString.setSpan(RelativeSizeSpan(1.3f), 0, endingIndex + 1, 0)
            spannableString.setSpan(RelativeSizeSpan(1.3f), startingIndex, endingIndex + 1, 0)


            // indexOf returns the first "®", and only that one gets 0.7× size and superscript. For
            // example, "500 <sup>&reg;</sup>" becomes "500 ®": the digits at [0, 3) are styled and
            // "®" sits at 4.
            val moneyStartingIndex = replacedString.indexOf("®")

            spannableString.setSpan(RelativeSizeSpan(0.7f), moneyStartingIndex, moneyStartingIndex + 1, 0)
            spannableString.setSpan(SuperscriptSpan(), moneyStartingIndex, moneyStartingIndex + 1, 0)


            return spannableString
        }
    },
    /**
     * The display value drops the tag together with its leading space, as in POINTS_AM_EN.
     */
    POINTS_AM_FR(3, "POINTS", "<sup>md</sup>") {
        override fun getDisplayValue(context: Context, couponReward: CouponReward): SpannableString {
            return SpannableString(couponReward.displayValue.replace(" <sup>md</sup>", "", ignoreCase = true))
        }

        override fun getRewardDescriptiveString(context: Context, couponReward: CouponReward): SpannableString {
            // The tag becomes the two letters "MD", so the superscript spans below cover two
            // characters instead of one. For example, "250 <sup>md</sup>" becomes "250 MD" with
            // "MD" at [4, 6).
            val replacedString = couponReward.displayValue.replace(keyword, "MD", ignoreCase = true)
            var spannableString = SpannableString(replacedString)
            var couponRewordDisplayValue = couponReward.displayValue

            val sb = couponRewordDisplayValue.toCharArray()
            var startingIndex = -1
            var endingIndex = 0
            for (i in sb.indices) {
                if (Character.isDigit(sb[i])) {
                    if (startingIndex < 0) {
                        startingIndex = i
                        endingIndex = i
                    } else {
                        endingIndex = i
                    }
                }
            }
            spannableString.setSpan(
                    CustomTypefaceSpan(
                            "roboto_bold",
                            ResourcesCompat.getFont(context, R.font.roboto_bold)!!
                    ),
                    0,
                    endingIndex + 1,
                    0
            )
            spannableString.setSpan(RelativeSizeSpan(1.3f), 0, endingIndex + 1, 0)
            spannableString.setSpan(RelativeSizeSpan(1.3f), startingIndex, endingIndex + 1, 0)


            val moneyStartingIndex = replacedString.indexOf("MD")

            spannableString.setSpan(RelativeSizeSpan(0.7f), moneyStartingIndex, moneyStartingIndex + 2, 0)
            spannableString.setSpan(SuperscriptSpan(), moneyStartingIndex, moneyStartingIndex + 2, 0)


            return spannableString
        }
    },
    /**
     * The keyword is used only for matching. Both formatters keep the text as is, with no icon and
     * no tag replacement.
     */
    POINTS_TB(4, "POINTS", "thunder") {
        override fun getDisplayValue(context: Context, couponReward: CouponReward) = SpannableString(couponReward.displayValue)
        override fun getRewardDescriptiveString(context: Context, couponReward: CouponReward): SpannableString {
            var spannableString = SpannableString(couponReward.displayValue)
            val couponReword = couponReward.displayValue

            val sb = couponReword.toCharArray()
            var startingIndex = -1
            var endingIndex = 0
            for (i in sb.indices) {
                if (Character.isDigit(sb[i])) {
                    if (startingIndex < 0) {
                        startingIndex = i
                        endingIndex = i
                    } else {
                        endingIndex = i
                    }
                }
            }
            // Uses the same digit-based styling as the other point types. For example, "100
            // thunder points" gets bold and 1.69× on [0, 3), and the rest stays plain.
            spannableString.setSpan(
                    CustomTypefaceSpan(
                            "roboto_bold",
                            ResourcesCompat.getFont(context, R.font.roboto_bold)!!
                    ),
                    0,
                    endingIndex + 1,
                    0
            )
            spannableString.setSpan(RelativeSizeSpan(1.3f), 0, endingIndex + 1, 0)
            spannableString.setSpan(RelativeSizeSpan(1.3f), startingIndex, endingIndex + 1, 0)

            return spannableString
        }
    },
    /**
     * Matched when the lowercase displayValue contains "double". The display value is returned
     * unchanged.
     */
    DOUBLE(5, "MULTIPLICATOR", "double") {
        override fun getDisplayValue(context: Context, couponReward: CouponReward) = SpannableString(couponReward.displayValue)
        override fun getRewardDescriptiveString(context: Context, couponReward: CouponReward): SpannableString {
            // Styles everything before the first space, e.g. "2X points" gives [0, 2); a value
            // without a space is styled whole.
            val startingIndex = couponReward.displayValue.indexOf(" ").takeIf { it >= 0 } ?: couponReward.displayValue.length
            var spannableString = SpannableString(couponReward.displayValue)
            spannableString.setSpan(
                    CustomTypefaceSpan(
                            "roboto_bold",
                            ResourcesCompat.getFont(context, R.font.roboto_bold)!!
                    ),
                    0,
                    startingIndex,
                    0
            )
            spannableString.setSpan(RelativeSizeSpan(1.3f), 0, startingIndex, 0)
            return spannableString
        }
    },
    /**
     * Uses the same split as DOUBLE: bold and 1.3× on the text before the first space, or on the
     * whole value if it has no space.
     */
    TRIPLE(6, "MULTIPLICATOR", "triple") {
        override fun getDisplayValue(context: Context, couponReward: CouponReward) = SpannableString(couponReward.displayValue)
        override fun getRewardDescriptiveString(context: Context, couponReward: CouponReward): SpannableString {
            val startingIndex = couponReward.displayValue.indexOf(" ").takeIf { it >= 0 } ?: couponReward.displayValue.length
            var spannableString = SpannableString(couponReward.displayValue)

            spannableString.setSpan(
                    CustomTypefaceSpan(
                            "roboto_bold",
                            ResourcesCompat.getFont(context, R.font.roboto_bold)!!
                    ),
                    0,
                    startingIndex,
                    0
            )
            spannableString.setSpan(RelativeSizeSpan(1.3f), 0, startingIndex, 0)
            return spannableString
        }
    },
    /**
     * Works like DOLLARS, with '%' in place of '$' when finding the amount.
     */
    PERCENTAGE(7, "PERCENTAGE", "%") {
        override fun getDisplayValue(context: Context, couponReward: CouponReward) = SpannableString(couponReward.displayValue)
        override fun getRewardDescriptiveString(context: Context, couponReward: CouponReward): SpannableString {
            var spannableString = SpannableString(couponReward.displayValue)
            var couponRewordDisplayValue = couponReward.displayValue

            val sb = couponRewordDisplayValue.toCharArray()
            var startingIndex = -1
            var endingIndex = 0
            for (i in sb.indices) {
                // For example, "25% off" gives start 0, end 2. "25%" reaches 1.69×, the rest stays
                // at 1.3×, and the whole string is bold.
                if (Character.isDigit(sb[i]) || sb[i] == '%') {
                    if (startingIndex < 0) {
                        startingIndex = i
                        endingIndex = i
                    } else {
                        endingIndex = i
                    }
                }
            }

            spannableString.setSpan(
                    CustomTypefaceSpan(
                            "roboto_bold",
                            ResourcesCompat.getFont(context, R.font.roboto_bold)!!
                    ),
                    0,
                    spannableString.length,
                    0
            )
            spannableString.setSpan(RelativeSizeSpan(1.3f), 0, spannableString.length, 0)
            if (endingIndex > startingIndex) {
                spannableString.setSpan(RelativeSizeSpan(1.3f), startingIndex, endingIndex + 1, 0)
            }

            return spannableString
        }
    };

    /**
     * Returns the value to "display" for a coupon.
     */
    abstract fun getDisplayValue(context: Context, couponReward: CouponReward): SpannableString

    /**
     * Returns a styled copy of the reward's displayValue. Each constant decides which characters
     * get bold, enlarged, superscript or icon spans, and whether the tag text is replaced first.
     */
    abstract fun getRewardDescriptiveString(context: Context, couponReward: CouponReward): SpannableString


    companion object {

        /**
         * Returns the matching [CouponRewardType] for a [CouponReward].
         */
        @JvmStatic
        fun findByCouponReward(reward: CouponReward?): CouponRewardType? {
            // A null reward returns null without scanning the constants.
            reward ?: return null
            // Constants are tried in declaration order. The four constants with type "POINTS"
            // differ only by keyword, so if a displayValue holds more than one of their tags, the
            // earlier constant wins.
            for (couponRewardType in values()) {
                // Only displayValue is lowercased, using Locale.ROOT so the result does not depend
                // on the device language. Every keyword is already lowercase, so the contains
                // check ignores case. A reward with an unknown type, or with a known type but none
                // of its keywords, returns null.
                if (reward.type == couponRewardType.type && reward.displayValue.lowercase(Locale.ROOT).contains(couponRewardType.keyword)) {
                    return couponRewardType
                }
            }

            return null

        }
    }
}
