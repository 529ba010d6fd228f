/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.gym.hisport.frame.rewriteview;

class Placeholder {

}
