/*
 * Holds only an empty main method, so running it does nothing.
 */
package com.example.marketvertify.utils.spdatum;

public class AmazonS {
    public static void main(String[] args) {
    }
}
