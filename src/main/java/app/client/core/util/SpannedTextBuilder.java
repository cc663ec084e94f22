package app.client.core.util;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.style.CharacterStyle;
import android.text.style.ImageSpan;
import androidx.annotation.PluralsRes;
import androidx.annotation.StringRes;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Formats a string resource with {@link #parameters}, then styles each tagged region: the text of
 * {@code <tag>...</tag>} gets a copy of {@code styles.get(tag)}, or is drawn by the spans
 * {@code images.get(tag)} gives. The tags are written escaped in the resource ({@code &lt;b>}) so
 * that they survive formatting, and are removed from the result.
 */
public class SpannedTextBuilder {
    /**
     * The match is non-greedy, so two tags on one line form two regions. The backreference pairs
     * each opening tag with its own closing tag. DOTALL lets a region span line breaks. Nested
     * tags stay in the result as literal text.
     */
    private static final Pattern TAG = Pattern.compile("<(\\w+)>(.*?)</\\1>", Pattern.DOTALL);

    private final Context context;
    @StringRes private int textRes;
    @PluralsRes private int pluralRes;
    private int quantity;
    public Map<String, CharacterStyle> styles = new HashMap<>();
    public Map<String, Callable<List<ImageSpan>>> images = new HashMap<>();
    public Object[] parameters = new Object[0];

    public SpannedTextBuilder(Context context) {
        this.context = context;
    }

    public void setText(@StringRes int textRes) {
        this.textRes = textRes;
    }

    /** Takes the text from the plural [pluralRes] for [quantity] instead of a string resource. */
    public void setPlural(@PluralsRes int pluralRes, int quantity) {
        this.pluralRes = pluralRes;
        this.quantity = quantity;
    }

    public SpannedString build() {
        // A plural set with setPlural takes priority over setText. With neither set, the id is 0
        // and the resource lookup throws.
        String text = pluralRes != 0
                ? context.getResources().getQuantityString(pluralRes, quantity, parameters)
                : context.getString(textRes, parameters);
        SpannableStringBuilder result = new SpannableStringBuilder();
        Matcher matcher = TAG.matcher(text);
        int last = 0;
        while (matcher.find()) {
            // Copies the untagged text between the previous match and this one.
            result.append(text, last, matcher.start());
            // The offsets are taken in the result, after the copy, so spans cover only the tag's
            // content and not the removed tags.
            int start = result.length();
            result.append(matcher.group(2));
            CharacterStyle style = styles.get(matcher.group(1));
            if (style != null) {
                // wrap gives each region its own span object. Setting the same object twice would
                // move the first span instead of adding a second.
                result.setSpan(CharacterStyle.wrap(style), start, result.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            Callable<List<ImageSpan>> spans = images.get(matcher.group(1));
            if (spans != null) {
                try {
                    // The callable runs once for each region it styles.
                    for (ImageSpan span : spans.call()) {
                        result.setSpan(span, start, result.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                } catch (Exception e) {
                    // Any failure of the callable becomes unchecked, so build() declares no
                    // exception.
                    throw new IllegalStateException(e);
                }
            }
            last = matcher.end();
        }
        // Appends the text after the last tag, or the whole text when there are no tags.
        result.append(text, last, text.length());
        // Returns an immutable copy, so later changes to the builder's maps do not reach it.
        return new SpannedString(result);
    }
}
