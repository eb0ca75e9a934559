/*
 * Exposes a custom permission name as a nested compile-time string constant.
 */
package com.zenrilin.android.house;

public final class Manifest {
	public static final class permission {
		/**
		 * Compile-time constant, so code that references it copies this value in.
		 */
		public final static String JPUSH_MESSAGE = "com.zenrilin.android.house.permission.JPUSH_MESSAGE";
	}
}
