package com.facebook;

/** Stand-in for the Facebook SDK: a Graph request's answer. */
public class GraphResponse {
}
