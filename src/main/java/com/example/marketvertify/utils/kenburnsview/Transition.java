package com.example.marketvertify.utils.kenburnsview;

/**
 * One move of the Ken Burns effect, as TransitionGenerator returns it. Nothing reads its contents.
 */
public class Transition {
}
