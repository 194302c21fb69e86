/*
 * Stand-in for the HTTP library's response wrapper (OkGo, not served): the object
 * HttpCallback.onError(Response<JsonBean>) receives when a request fails. Callers use no members.
 */
package com.lzy.okgo.model;

public class Response<T> {
}
