/*
 * Plain data holder for one verb: an id, five word forms and a translation. The constructor
 * assigns every field through the public setters, and each getter returns the stored value as it
 * was set, with no checks, so null arguments are stored as null.
 */
package com.miberio.irregularverbs;

public class Verb {
	// Private Properties
	private int iVerbId; 

	/**
	 * Each form is kept exactly as passed in; VerbListAdapter reads the present or infinitive,
	 * simple past, past participle and translation for its rows.
	 */
	private String 
			sVerbInfinitive,
			sVerbPresent,
			sVerbSimplePast,
			sVerbPastParticiple,
			sVerbThirdPerson,
			sVerbGerund,
			sVerbTranslation;
		
	// Constructor
	public Verb(int iVerbId, String sinfinitive, String sPresent, 
				String sSimplePast, String sPastParticiple, String sThirdPerson,
				String sGerund, String sTranslation) {
		
		// Fields are set through the setters rather than directly, so any logic added to a setter
		// also applies at construction.
		this.setVerbId(iVerbId);
		this.setVerbInfinitive(sinfinitive);
		this.setVerbPresent(sPresent);
		this.setVerbSimplePast(sSimplePast);
		this.setVerbPastParticiple(sPastParticiple);
		this.setVerbThirdPerson(sThirdPerson);
		this.setVerbGerund(sGerund);
		this.setVerbTranslation(sTranslation);
	}

	// Getters and Setters
	public int getVerbId() {
		return this.iVerbId;
	}

	public void setVerbId(int iverbId) {
		this.iVerbId = iverbId;
	}


	public String getVerbInfinitive() {
		return sVerbInfinitive;
	}

	public void setVerbInfinitive(String sinfinitive) {
		this.sVerbInfinitive = sinfinitive;
	}

	public String getVerbPresent() {
		return sVerbPresent;
	}

	public void setVerbPresent(String sPresent) {
		this.sVerbPresent = sPresent;
	}

	public String getVerbSimplePast() {
		return sVerbSimplePast;
	}

	public void setVerbSimplePast(String sSimplePast) {
		this.sVerbSimplePast = sSimplePast;
	}

	public String getVerbPastParticiple() {
		return sVerbPastParticiple;
	}

	public void setVerbPastParticiple(String sPastParticiple) {
		this.sVerbPastParticiple = sPastParticiple;
	}

	public String getVerbThirdPerson() {
		return sVerbThirdPerson;
	}

	public void setVerbThirdPerson(String sThirdPerson) {
		this.sVerbThirdPerson = sThirdPerson;
	}

	public String getVerbGerund() {
		return sVerbGerund;
	}

	public void setVerbGerund(String sGerund) {
		this.sVerbGerund = sGerund;
	}

	public String getVerbTranslation() {
		return sVerbTranslation;
	}

	public void setVerbTranslation(String sTranslation) {
		this.sVerbTranslation = sTranslation;
	}
}
