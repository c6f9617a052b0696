/*
 * Declares an entry point whose main method does nothing when run.
 */
package com.example.marketvertify.spdatum;

public class AmazonS {
    public static void main(String[] args) {
    }
}
