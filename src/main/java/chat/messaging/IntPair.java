/*
 * Two private ints readable only through getters.
 */
package chat.messaging;

/**
 * A pair of ints.
 */
public class IntPair {
	private int first;

	private int second;



	public int getFirst() {
		return this.first;
	}


	public int getSecond() {
		return this.second;
	}
}
