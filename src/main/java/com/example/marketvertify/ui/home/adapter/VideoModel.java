/*
 * Declares an empty class with no fields or methods.
 */
package com.example.marketvertify.ui.home.adapter;

public class VideoModel {
}
