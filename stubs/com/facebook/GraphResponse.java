package com.facebook;

/** Stand-in for the Facebook SDK: a Graph request's answer; the caller reads only its data. */
public class GraphResponse {
}
