package similarity;

/**
 * Scores how alike two strings are, from 0 (nothing in common) to 1 (equal): one less the edit (Levenshtein) distance
 * over the longer length. The region field's validator picks the known region that scores highest for what was typed.
 */
public final class StringSimilarityScorer {

    public double score(String first, String second) {
        int longer = Math.max(first.length(), second.length());
        if (longer == 0) {
            return 1;
        }
        return 1 - (double) distance(first, second) / longer;
    }

    private static int distance(String first, String second) {
        int[] previous = new int[second.length() + 1];
        int[] current = new int[second.length() + 1];
        for (int j = 0; j <= second.length(); j++) {
            previous[j] = j;
        }
        for (int i = 1; i <= first.length(); i++) {
            current[0] = i;
            for (int j = 1; j <= second.length(); j++) {
                int substitution = previous[j - 1] + (first.charAt(i - 1) == second.charAt(j - 1) ? 0 : 1);
                current[j] = Math.min(substitution, Math.min(previous[j], current[j - 1]) + 1);
            }
            int[] swap = previous;
            previous = current;
            current = swap;
        }
        return previous[second.length()];
    }
}
