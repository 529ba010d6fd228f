/*
 * Keeps a phone number as two separate strings, country code and national number, with no joining,
 * formatting or validation done here.
 */
package com.gym.hisport.logic.datamodel;

import com.gym.hisport.frame.datamodel.dmObject;

public class dmphone extends dmObject {
	protected String country_code;
	protected String national_number;

	public String getCountry_code() {
		return country_code;
	}

	
	public String getNational_number() {
		return national_number;
	}

	public void setCountry_code(String country_code) {
		this.country_code = country_code;
	}

	
	public void setNational_number(String national_number) {
		this.national_number = national_number;
	}
}
