/*
 * Stand-in for the legacy ad SDK's AdRequest, which no registry serves. It only carries the
 * targeting that Game sets; no ad service is asked for anything.
 */
package com.google.ads;

public class AdRequest {

	public enum Gender { FEMALE }

	private Gender gender;

	public void setGender(Gender gender) {
		this.gender = gender;
	}
}
