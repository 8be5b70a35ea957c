package app.text;

import android.text.SpannableStringBuilder;

/**
 * A BidiFormatter wraps text in Unicode formatting characters so that it is displayed with the
 * right directionality inside a context of a given default directionality.
 *
 * <p>BIDI formatting is needed when the text in one language (e.g. Arabic) is embedded in text in
 * another language (e.g. English). Mixing text of different directionalities can result in a
 * garbled display. The fix is to wrap the mixed directionality text in Unicode formatting
 * characters (LRM, RLM, LRE, RLE and PDF) that indicate its directionality.
 *
 * <p>{@link #getEntryDirection} and {@link #getExitDirection} estimate the directionality at the
 * start and at the end of a string.
 */
public final class BidiFormatter {

    // Unicode formatting characters and strings.
    static final char LRM = '\u200E';
    /**
     * LRM and RLM are the marks appended around wrapped text so that the surrounding text does not
     * take on its direction.
     */
    static final char RLM = '\u200F';
    public static final String LRM_STRING;
    public static final String RLM_STRING;

    // Bidi control character for LTR embedding.
    private static final char LRE = '\u202A';
    // Bidi control character for RTL embedding.
    private static final char RLE = '\u202B';
    // Bidi control character for terminating embedding.
    private static final char PDF = '\u202C';

    // Directionality estimates.
    static final int DIR_LTR = -1;
    /**
     * Zero means no estimate. LTR and RTL are the only nonzero results and have opposite signs.
     */
    static final int DIR_UNKNOWN = 0;
    static final int DIR_RTL = 1;

    /** A BidiFormatter whose default directionality for text is left-to-right. */
    public static final BidiFormatter ltrInstance;

    /** A BidiFormatter whose default directionality for text is right-to-left. */
    public static final BidiFormatter rtlInstance;

    static {
        // Reads the default heuristic so that it is initialized first.
        E4.e_2 defaultHeuristic = BidiDefaults.firstStrongHeuristic;
        LRM_STRING = Character.toString(LRM);
        RLM_STRING = Character.toString(RLM);
        ltrInstance = new BidiFormatter(/* isRtlContext= */ false);
        rtlInstance = new BidiFormatter(/* isRtlContext= */ true);
    }

    /** Whether the formatter was constructed to be rtl directionality. */
    public final boolean isRtl;

    /**
     * Constructs a BidiFormatter with the specified default directionality.
     */
    public BidiFormatter(boolean isRtlContext) {
        E4.e_2 defaultHeuristic = BidiDefaults.ltrHeuristic;
        this.isRtl = isRtlContext;
    }

    /**
     * @param str String to be analyzed.
     * @return DIR_LTR if the text flow of str starts left to right, DIR_RTL if it starts right to
     *     left, or DIR_UNKNOWN if the method cannot make a good estimation (i.e. if str contains
     *     only weak directionality characters).
     */
    public static int getEntryDirection(CharSequence str) {
        // The forward scan stops at the first strong character. At level 0 that character decides
        // the result at once. Inside an embedding it records the level and ends the loop.
        DirectionalityEstimator dta = new DirectionalityEstimator(str);
        dta.charIndex = 0;
        int embeddingLevel = 0;
        int embeddingLevelDir = DIR_UNKNOWN;
        int firstNonEmptyEmbeddingLevel = 0;
        byte dirType;
        while (dta.charIndex < dta.length && firstNonEmptyEmbeddingLevel == 0) {
            // Read the directionality of the next character or code point.
            dta.lastChar = dta.text.charAt(dta.charIndex);
            // A high surrogate is read as a whole code point, so a supplementary character is
            // classed by its own directionality and charIndex advances by 2.
            if (Character.isHighSurrogate(dta.lastChar)) {
                int codePoint = Character.codePointAt(dta.text, dta.charIndex);
                dta.charIndex += Character.charCount(codePoint);
                dirType = Character.getDirectionality(codePoint);
            } else {
                dta.charIndex++;
                // Chars below U+0700 are looked up in DIR_TYPE_CACHE by char value, so that table
                // must hold at least 0x700 entries.
                if (dta.lastChar < '\u0700') {
                    dirType = DirectionalityEstimator.DIR_TYPE_CACHE[dta.lastChar];
                } else {
                    dirType = Character.getDirectionality(dta.lastChar);
                }
            }
            switch (dirType) {
                // Embeddings and overrides open a level and remember its direction. A later PDF
                // clears that direction.
                case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
                case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
                    ++embeddingLevel;
                    embeddingLevelDir = DIR_LTR;
                    break;
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
                    ++embeddingLevel;
                    embeddingLevelDir = DIR_RTL;
                    break;
                // An unmatched PDF drives embeddingLevel negative. A strong character after it
                // then records a negative level, which still ends the loop.
                case Character.DIRECTIONALITY_POP_DIRECTIONAL_FORMAT:
                    --embeddingLevel;
                    embeddingLevelDir = DIR_UNKNOWN;
                    break;
                // Boundary neutrals are skipped and never mark an embedding as non-empty.
                case Character.DIRECTIONALITY_BOUNDARY_NEUTRAL:
                    break;
                case Character.DIRECTIONALITY_LEFT_TO_RIGHT:
                    if (embeddingLevel == 0) {
                        return DIR_LTR;
                    }
                    firstNonEmptyEmbeddingLevel = embeddingLevel;
                    break;
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT:
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC:
                    if (embeddingLevel == 0) {
                        return DIR_RTL;
                    }
                    firstNonEmptyEmbeddingLevel = embeddingLevel;
                    break;
                // Any other character, even a neutral one, marks the current embedding as
                // non-empty. At level 0 this leaves the value at 0 and the scan goes on, so "12
                // ab" yields DIR_LTR.
                default:
                    firstNonEmptyEmbeddingLevel = embeddingLevel;
                    break;
            }
        }

        // No strong character found.
        if (firstNonEmptyEmbeddingLevel == 0) {
            return DIR_UNKNOWN;
        }

        // The first strong character was inside an embedding that is still open.
        if (embeddingLevelDir != DIR_UNKNOWN) {
            return embeddingLevelDir;
        }

        // Walk back to find the embedding that holds the first strong character.
        while (dta.charIndex > 0) {
            switch (dta.dirTypeBackward()) {
                case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
                case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
                    if (firstNonEmptyEmbeddingLevel == embeddingLevel) {
                        return DIR_LTR;
                    }
                    --embeddingLevel;
                    break;
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
                    if (firstNonEmptyEmbeddingLevel == embeddingLevel) {
                        return DIR_RTL;
                    }
                    --embeddingLevel;
                    break;
                case Character.DIRECTIONALITY_POP_DIRECTIONAL_FORMAT:
                    ++embeddingLevel;
                    break;
                default:
                    break;
            }
        }
        // This is reached only when no opener matches the recorded level, as after an unmatched
        // PDF.
        return DIR_UNKNOWN;
    }

    /**
     * Returns the directionality of the exit point of the input {@code str}.
     *
     * @param str String to be analyzed.
     * @return DIR_LTR if the exit point of str is LTR, DIR_RTL if the exit point is RTL, or
     *     DIR_UNKNOWN if cannot decide.
     */
    public static int getExitDirection(CharSequence str) {
        // Scan backward from the end of the string for the last strong character outside of
        // any embedding, or the embedding that holds it.
        DirectionalityEstimator dta = new DirectionalityEstimator(str);
        // Scanning backward, a PDF raises the level and an opener lowers it. A strong character at
        // level 0 decides at once. For "a" RLE "b" PDF, 'b' records level 1 and the RLE at level 1
        // gives DIR_RTL.
        dta.charIndex = dta.length;
        int embeddingLevel = 0;
        int lastNonEmptyEmbeddingLevel = 0;
        while (dta.charIndex > 0) {
            switch (dta.dirTypeBackward()) {
                case Character.DIRECTIONALITY_LEFT_TO_RIGHT:
                    if (embeddingLevel == 0) {
                        return DIR_LTR;
                    }
                    // Only the first level met from the end is kept. Characters further back do
                    // not overwrite it.
                    if (lastNonEmptyEmbeddingLevel == 0) {
                        lastNonEmptyEmbeddingLevel = embeddingLevel;
                    }
                    break;
                case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
                case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
                    // Before anything is recorded, both values are 0. So an opener with no PDF
                    // after it matches at once: a string ending in LRE returns DIR_LTR.
                    if (lastNonEmptyEmbeddingLevel == embeddingLevel) {
                        return DIR_LTR;
                    }
                    --embeddingLevel;
                    break;
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT:
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC:
                    if (embeddingLevel == 0) {
                        return DIR_RTL;
                    }
                    if (lastNonEmptyEmbeddingLevel == 0) {
                        lastNonEmptyEmbeddingLevel = embeddingLevel;
                    }
                    break;
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
                    if (lastNonEmptyEmbeddingLevel == embeddingLevel) {
                        return DIR_RTL;
                    }
                    --embeddingLevel;
                    break;
                case Character.DIRECTIONALITY_POP_DIRECTIONAL_FORMAT:
                    ++embeddingLevel;
                    break;
                case Character.DIRECTIONALITY_BOUNDARY_NEUTRAL:
                    break;
                default:
                    if (lastNonEmptyEmbeddingLevel == 0) {
                        lastNonEmptyEmbeddingLevel = embeddingLevel;
                    }
                    break;
            }
        }
        // The result is unknown for an empty string or for only neutral characters outside any
        // embedding.
        return DIR_UNKNOWN;
    }

    /**
     * Wraps a piece of text in LRE or RLE ... PDF if its direction differs from the default
     * direction of this formatter, and adds LRM or RLM marks around it where needed.
     *
     * @param str String to be wrapped in bidi formatting characters if needed.
     * @return the wrapped string, or null if {@code str} is null.
     */
    public final SpannableStringBuilder unicodeWrap(CharSequence str) {
        SpannableStringBuilder result = null;
        // A null input returns null, not an empty builder.
        if (str == null) {
            return result;
        }
        int len = str.length();
        // textIsRtl chooses both the embedding character and which of rtlHeuristic and
        // ltrHeuristic is consulted.
        boolean textIsRtl = BidiDefaults.firstStrongHeuristic.e(str, len);
        result = new SpannableStringBuilder();

        final E4.e_2 heuristic = textIsRtl ? BidiDefaults.rtlHeuristic : BidiDefaults.ltrHeuristic;

        boolean isLastBitRtl = heuristic.e(str, str.length());
        // Insert a mark before str if needed.
        String markBefore;
        // The mark is chosen from the start of str. In an LTR context, an LRM goes in front when
        // isLastBitRtl is set or the text enters RTL. In an RTL context, an RLM goes in front when
        // it is clear or the text enters LTR.
        if (!this.isRtl && (isLastBitRtl || getEntryDirection(str) == DIR_RTL)) {
            markBefore = LRM_STRING;
        } else if (this.isRtl && (!isLastBitRtl || getEntryDirection(str) == DIR_LTR)) {
            markBefore = RLM_STRING;
        } else {
            markBefore = "";
        }
        result.append(markBefore);
        // append the text
        if (textIsRtl != this.isRtl) {
            result.append(textIsRtl ? RLE : LRE);
            result.append(str);
            result.append(PDF);
        } else {
            result.append(str);
        }

        CharSequence appendObject;

        final E4.e_2 resultHeuristic = textIsRtl ? BidiDefaults.rtlHeuristic : BidiDefaults.ltrHeuristic;

        // The trailing mark is based on str itself, not on result, so the added embedding
        // characters do not affect it.
        isLastBitRtl = resultHeuristic.e(str, str.length());
        // Insert a mark after str if needed.
        if (!this.isRtl && (isLastBitRtl || getExitDirection(str) == DIR_RTL)) {
            appendObject = LRM_STRING;
        } else if (this.isRtl && (!isLastBitRtl || getExitDirection(str) == DIR_LTR)) {
            appendObject = RLM_STRING;
        } else {
            appendObject = "";
        }
        result.append(appendObject);
        return result;
    }
}
