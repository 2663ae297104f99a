package r1;

/**
 * Stand-in for an image library's decode options, under the name the app's code uses. The app
 * passes it through and reads nothing from it.
 */
public final class g_2 {
}
