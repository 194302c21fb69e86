/*
 * Stand-in for the HTTP library's response wrapper (obfuscated name g.j.a.k.d_2): the object
 * HttpCallback.onError(d_2<JsonBean>) receives when a request fails. Callers use no members.
 */
package g.j.a.k;

public class d_2<T> {
}
