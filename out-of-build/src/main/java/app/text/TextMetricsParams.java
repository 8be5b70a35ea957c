/*
 * Bundles the paint, direction heuristic, break strategy and hyphenation frequency used for text
 * layout, and defines equality by the paint's measured attributes rather than by object identity.
 * Equality, hashing and the text form branch on Build.VERSION.SDK_INT, using the paint's locale
 * list from API 24 and a single locale before it. Instances come either from raw values or from a
 * platform PrecomputedText.Params.
 */
package app.text;

import android.os.Build;
import android.text.PrecomputedText;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;

import compat.TextBuilderCompat;

import j$.util.Objects;

/**
 * A class that holds information for computing a text layout. These parameters are required before
 * calculating a text measurement information.
 */
public final class TextMetricsParams {
    public final TextPaint paint;

    public final TextDirectionHeuristic textDirection;

    public final int breakStrategy;

    public final int hyphenationFrequency;

    public TextMetricsParams(
            TextPaint paint,
            TextDirectionHeuristic textDir,
            int breakStrategy,
            int hyphenationFrequency) {
        // On API 29 and up the same four values are also fed to a PrecomputedText.Params.Builder
        // through TextBuilderCompat before the fields are set; earlier versions only store them.
        if (Build.VERSION.SDK_INT >= 29) {
            final PrecomputedText.Params.Builder b = TextBuilderCompat.newParamsBuilder(paint);
            b.setBreakStrategy(breakStrategy);
            b.setHyphenationFrequency(hyphenationFrequency);
            b.setTextDirection(textDir);
            TextBuilderCompat.buildParams(b);
        }
        this.paint = paint;
        this.textDirection = textDir;
        this.breakStrategy = breakStrategy;
        this.hyphenationFrequency = hyphenationFrequency;
    }

    @Override
    public boolean equals(Object o) {
        // The same instance skips all attribute reads.
        if (o == this) {
            return true;
        }
        // This also rejects null, since instanceof is false for null.
        if (!(o instanceof TextMetricsParams)) {
            return false;
        }
        final TextMetricsParams param = (TextMetricsParams) o;
        final int sdkVersion = Build.VERSION.SDK_INT;
        // Two distinct TextPaint objects match when every listed attribute matches, so a separate
        // paint with the same size, scale, skew, spacing, feature settings, flags, elegant height,
        // locales and typeface counts as equal. Floats use ==, the typeface check is null-safe,
        // and textDirection is compared by reference.
        return breakStrategy == param.breakStrategy
                && hyphenationFrequency == param.hyphenationFrequency
                && paint.getTextSize() == param.paint.getTextSize()
                && paint.getTextScaleX() == param.paint.getTextScaleX()
                && paint.getTextSkewX() == param.paint.getTextSkewX()
                && paint.getLetterSpacing() == param.paint.getLetterSpacing()
                && TextUtils.equals(paint.getFontFeatureSettings(), param.paint.getFontFeatureSettings())
                && paint.getFlags() == param.paint.getFlags()
                && paint.isElegantTextHeight() == param.paint.isElegantTextHeight()
                && (sdkVersion < 24
                        ? paint.getTextLocale().equals(param.paint.getTextLocale())
                        : paint.getTextLocales().equals(param.paint.getTextLocales()))
                && (paint.getTypeface() == null
                        ? param.paint.getTypeface() == null
                        : paint.getTypeface().equals(param.paint.getTypeface()))
                && textDirection == param.textDirection;
    }

    @Override
    public int hashCode() {
        final int sdkVersion = Build.VERSION.SDK_INT;
        final int hash;
        // Hashes the attributes that equals compares, leaving out font feature settings, with the
        // same API 24 switch between the locale list and a single locale.
        if (sdkVersion >= 24) {
            hash = Objects.hash(
                paint.getTextSize(),
                paint.getTextScaleX(),
                paint.getTextSkewX(),
                paint.getLetterSpacing(),
                paint.getFlags(),
                paint.getTextLocales(),
                paint.getTypeface(),
                paint.isElegantTextHeight(),
                textDirection,
                breakStrategy,
                hyphenationFrequency
            );
        } else {
            hash = Objects.hash(paint.getTextSize(),
                    paint.getTextScaleX(),
                    paint.getTextSkewX(),
                    paint.getLetterSpacing(),
                    paint.getFlags(),
                    paint.getTextLocale(),
                    paint.getTypeface(),
                    paint.isElegantTextHeight(),
                    textDirection,
                    breakStrategy,
                    hyphenationFrequency);
        }
        return hash;
    }

    @Override
    public String toString() {
        // Output has the form {textSize=…, textScaleX=…, …, hyphenationFrequency=…}, with the
        // paint values first.
        final StringBuilder builder = new StringBuilder("{");
        builder.append("textSize=" + paint.getTextSize());
        builder.append(", textScaleX=" + paint.getTextScaleX());
        builder.append(", textSkewX=" + paint.getTextSkewX());
        final int sdkVersion = Build.VERSION.SDK_INT;
        builder.append(", letterSpacing=" + paint.getLetterSpacing());
        builder.append(", elegantTextHeight=" + paint.isElegantTextHeight());
        if (sdkVersion >= 24) {
            builder.append(", textLocale=" + paint.getTextLocales());
        } else {
            builder.append(", textLocale=" + paint.getTextLocale());
        }
        builder.append(", typeface=" + paint.getTypeface());
        // Variation settings appear only in this text form on API 26 and up; equals and hashCode
        // ignore them.
        if (sdkVersion >= 26) {
            builder.append(", variationSettings=" + paint.getFontVariationSettings());
        }
        builder.append(", textDir=" + textDirection);
        builder.append(", breakStrategy=" + breakStrategy);
        builder.append(", hyphenationFrequency=" + hyphenationFrequency);
        builder.append("}");
        return builder.toString();
    }

    /**
     * Copies the four values from a platform Params object with no SDK check, so callers must
     * reach it only on versions where PrecomputedText.Params exists.
     */
    public TextMetricsParams(PrecomputedText.Params params) {
        paint = params.getTextPaint();
        textDirection = params.getTextDirection();
        breakStrategy = params.getBreakStrategy();
        hyphenationFrequency = params.getHyphenationFrequency();
    }
}
