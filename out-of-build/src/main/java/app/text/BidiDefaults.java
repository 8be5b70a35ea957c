/*
 * Holds three shared E4.e_2 instances: two with no algorithm that differ only by a false or true
 * flag, and one using FirstStrongHeuristic.INSTANCE.
 */
package app.text;

public abstract class BidiDefaults {

    public static final E4.e_2 ltrHeuristic =
            new E4.e_2(/* algorithm= */ null, /* defaultIsRtl= */ false);

    public static final E4.e_2 rtlHeuristic =
            new E4.e_2(/* algorithm= */ null, /* defaultIsRtl= */ true);

    public static final E4.e_2 firstStrongHeuristic =
            new E4.e_2(FirstStrongHeuristic.INSTANCE, /* defaultIsRtl= */ false);
}
