/*
 * The high-score table: saved to scores.dat and read back through ScoreUI, kept in descending
 * order and cut to twelve rows.
 */
package gui;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class ScoreUIsTest {

  @Before
  public void setUp() throws Exception {
    TempDirs.use();
    Skin.loadSkin("skinDefault.dat");
  }

  /** A new table as the game loads it: the sample scores while no scores.dat exists. */
  private static ScoreUIs newTable() {
    ScoreUIs scores = new ScoreUIs();
    try {
      scores.load();
    } catch (Exception e) {
    }
    return scores;
  }

  @Test
  public void tableIsSavedAndReadBack() throws Exception {
    ScoreUIs scores = newTable();
    scores.addScoreUI(new ScoreUI("Ann; the second", 1, 3, 1000));
    scores.save();

    ScoreUIs read = new ScoreUIs();
    read.load();
    assertEquals(scores.getScoreUIs().toString(), read.getScoreUIs().toString());
    ScoreUI ann = (ScoreUI) read.getScoreUIs().get(2);
    assertEquals("Ann; the second", ann.getPlayer());
    assertEquals("Ann; the second", read.getLabelPlayers()[2].getText());
    assertEquals(1, ann.getGame());
    assertEquals(1000, ann.getTotal());
  }

  @Test
  public void tableKeepsOrderAndTwelveRows() throws Exception {
    ScoreUIs scores = newTable();
    // the sample table holds 2003, 1262, 837, 414, 224, 126
    scores.addScoreUI(new ScoreUI("Tie", 0, 1, 414));
    assertEquals(4, scores.getHighlightedIndex());
    for (int i = 0; i < 5; i++)
      scores.addScoreUI(new ScoreUI("Low", 0, 1, 10));
    scores.addScoreUI(new ScoreUI("Top", 0, 1, 5000));
    assertEquals(0, scores.getHighlightedIndex());
    assertEquals(12, scores.getScoreUIs().size());

    scores.addScoreUI(new ScoreUI("Out", 0, 1, 1));
    assertEquals(-1, scores.getHighlightedIndex());
    List list = scores.getScoreUIs();
    assertEquals(12, list.size());
    assertEquals("Top", ((ScoreUI) list.get(0)).getPlayer());
    assertEquals("Tie", ((ScoreUI) list.get(5)).getPlayer());
    assertEquals(10, scores.getMinTotal());
    assertEquals(12, scores.checkTotal(10));
  }
}
