package t1;

/**
 * Stand-in for an image library's decoded resource, under the name the app's code uses.
 */
public interface c_2<Z> {
    /** The decoded value this resource holds. */
    Z get();
}
