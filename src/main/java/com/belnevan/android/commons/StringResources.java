/*
 * Exposes eleven string ids from the generated R as public static fields, each holding exactly the
 * value of the R entry with the same name.
 */
package com.belnevan.android.commons;

/**
 * String ids, taken from the generated R.
 */
public final class StringResources {
	public static final int facebook = R.string.facebook;
	public static final int instagram = R.string.instagram;
	public static final int twitter = R.string.twitter;
	public static final int vk = R.string.vk;
	/**
	 * The ids from here down are named for a rating prompt: a first question, two answers, a
	 * reaction to each answer and two further replies.
	 */
	public static final int rate_first_question = R.string.rate_first_question;
	public static final int rate_yes = R.string.rate_yes;
	public static final int not_really = R.string.not_really;
	public static final int rate_first_question_positive_reaction = R.string.rate_first_question_positive_reaction;
	public static final int rate_first_question_negative_reaction = R.string.rate_first_question_negative_reaction;
	public static final int ok_sure = R.string.ok_sure;
	public static final int no_thanks = R.string.no_thanks;
}
