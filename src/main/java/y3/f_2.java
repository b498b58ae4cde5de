/*
 * Extends r4.e_2 with four public float fields and declares the type Cloneable.
 */
package y3;

public final class f_2 extends r4.e_2 implements Cloneable {
    public float j;

    public float k;

    public float l;

    public float m;
}
