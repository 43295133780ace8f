// Stand-in for the Facebook SDK (not the real SDK): response of a Graph request.
package com.facebook;

public class GraphResponse {
}
