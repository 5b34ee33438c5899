package cn.mibetia.supersdk.constants;

public class CodeVerifyConstants {
	/**
	 * The states of the SMS code overlay; CodeVerifyLayout is given one of these ids as its type.
	 */
	public enum TitleField {
		TipsSendCode(1), VeritySuccess(2), VerityFail(3);

		private final int id;

		TitleField(int id) {
			this.id = id;
		}

		public int getId() {
			return id;
		}
	}
}
