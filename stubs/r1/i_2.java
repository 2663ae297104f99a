package r1;

import t1.c_2;

/**
 * Stand-in for an image library's decoder interface, under the name the app's code uses:
 * a(model, width, height, options) decodes the model into a resource, b(model, options) tells
 * whether this decoder handles it.
 */
public interface i_2<T, Z> {
    c_2<Z> a(T model, int width, int height, g_2 options);

    boolean b(T model, g_2 options);
}
