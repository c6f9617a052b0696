package com.example.marketvertify.utils.kenburnsview;

import android.graphics.RectF;

/**
 * Implementations choose each next Transition. Only the viewport's size is meaningful here, not
 * its offset.
 */
public interface TransitionGenerator {

	/**
	 * Generate a Transition.
	 * 
	 * @param drawableRect
	 *            The drawable bounds
	 * @param viewport
	 *            The viewport rect (no matter its position) This rect is needed
	 *            in order to know the final aspect ratio of the image
	 * @return A new Transition
	 */
	public abstract Transition generateNextTransition(RectF drawableRect, RectF viewport);

}
