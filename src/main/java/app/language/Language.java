/*
 * Enumerates ten languages, each with a fixed numeric code from 1 to 10 that AppUtils maps to and
 * from locale language codes; toString gives a display name.
 */
package app.language;

public enum Language {
	ENGLISH		(1),
	TURKISH		(2),
	FRANCAIS	(3),
	ESPAGNOL	(4),
	DEUTSCH		(5),
	ITALIANO	(6),
	RUSSIAN		(7),
	CZECH		(8),
	POLISH		(9),
	PORTUGUESE	(10);

	/**
	 * Matches the index from AppUtils.getLanguageIndex and the input of its getLanguageCode; for
	 * example, ITALIANO's 6 maps to "it".
	 */
	public final int code;

	Language(int code) { this.code = code; }

	@Override
	public final String toString() {

		String languageName;

		switch(this) {

			case TURKISH:		languageName = "T\u00dcRK\u00c7E"; 		break;
			case FRANCAIS:		languageName = "FRAN\u00c7AIS"; 		break;
			case ESPAGNOL:		languageName = "ESPA\u00d1OL"; 		break;
			case DEUTSCH:		languageName = "DEUTSCH"; 		break;
			case ITALIANO:		languageName = "ITALIANO"; 		break;
			case RUSSIAN:		languageName = "P\u0423\u0301\u0421\u0421\u041a\u0418\u0419"; 	break;
			case CZECH:			languageName = "\u010cE\u0160TINA"; 		break;
			case POLISH:		languageName = "POLSKI"; 		break;
			case PORTUGUESE:	languageName = "PORTUGU\u00caS";		break;
			// ENGLISH has no case of its own and takes this default branch.
			default:			languageName = "ENGLISH"; 		break;
		}

		return languageName;
	}
}
