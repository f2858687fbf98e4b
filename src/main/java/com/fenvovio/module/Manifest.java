/*
 * Holds one permission name string constant, nested in a permission class.
 */
package com.fenvovio.module;

public final class Manifest {

	public static final class permission {
		public static final String JPUSH_MESSAGE ="com.fenvovio.module.permission.JPUSH_MESSAGE";
	}
}
