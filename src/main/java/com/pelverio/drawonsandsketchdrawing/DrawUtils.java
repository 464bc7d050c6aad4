/*
 * Holds a shared Random plus static width and height; getProbability scales a uniform draw from
 * [-1, 1) by the amplitude.
 */
package com.pelverio.drawonsandsketchdrawing;

import java.util.Random;

public class DrawUtils {
	public static final Random RANDOM = new Random();
	public static int width;
	public static int height;

	public static float getProbability(float aAmplitude) {
		return (RANDOM.nextFloat() * 2 - 1) * aAmplitude;
	}
}
