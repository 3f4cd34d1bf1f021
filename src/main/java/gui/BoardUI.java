/*
 * Paints a game board as a Swing component and runs blocking animations for moving blocks,
 * exploding blocks, game over and three level-completed stages. Blocks sit in a rectangular grid
 * or in a hexagon layout where odd columns sit half a block lower. Each event method sets shared
 * state fields, then loops: it increments ivAnimStep, calls paintImmediately and sleeps, so it
 * returns only when its animation is over. paint reads the same fields to choose what to draw. A
 * mouse press is mapped back from pixels to a column and row by getLocation, the inverse of
 * getPoint, and passed to the board's playBlock.
 */
package gui;

import data.Block;
import data.Board;
import data.Game;
import data.Move;

import java.awt.AlphaComposite;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;

/**
 * BoardUI: Board UI Visual Container.
 */
public final class BoardUI extends JComponent {

  // CONSTANTS

  public final static long SPEED_SLOW = 20;
  /**
   * Values of ivAnimSpeed are milliseconds per frame in the animation loops; paint picks the
   * cheaper fading explosion only when the speed equals SPEED_FAST exactly.
   */
  public final static long SPEED_FAST = 10;

  // ATTRIBUTES

  public static int BLOCKSIZE = 31;

  /**
   * May be null, which paint, drawBoard and the mouse handler check before touching it.
   */
  final Board ivBoard;
  private Block ivSelectedBlock;
  /**
   * Holds Move objects in flight; drawMovedBlocks removes each move when it arrives, and
   * eventBoardMovedBlocks loops until this list is empty.
   */
  private List ivMovedBlocks;
  private Collection ivExplodedBlocks;
  /**
   * Points shown floating over an explosion; 0 means no text is drawn.
   */
  private int ivExplodedValue;
  private boolean ivGameOver;
  /**
   * Stage flags for the level-completed sequence; paint tests stage 2 and 3 before drawing the
   * static board, because those stages replace it entirely.
   */
  private boolean ivGameLevelCompleted1;
  private boolean ivGameLevelCompleted2;
  private boolean ivGameLevelCompleted3;
  /**
   * Milliseconds per frame, read at the start of each explosion or move animation.
   */
  private long ivAnimSpeed;
  /**
   * Current frame, incremented once per loop pass before each paint; the draw methods derive
   * positions and alpha values from it.
   */
  private int ivAnimStep;
  /**
   * Frame count for animations that end at a fixed step; moves and stage 2 end by other conditions
   * and leave it unchanged.
   */
  private int ivMaxAnimSteps;

  // CONSTRUCTORS

  public BoardUI(Board pBoard, int blockSize) {

    // Save block size
    BLOCKSIZE = blockSize;

    // Configure Board UI
    setAnimSpeed(Config.getBoardAnimSpeed());
    // Not opaque, so whatever lies under the component shows through; only the hexagon layout
    // draws its own background image.
    setOpaque(false);
    setRequestFocusEnabled(false);

    // Save variables
    ivBoard = pBoard;

    // Initialize Eventlistener
    initListeners();
  }

  // MEMBERS

  private void drawBackground(Graphics graphics) {

    // Draw background layer with hexagon icon
    if (getBoard().getGame().getType() == Game.HEXAGON) {
      // Hexagon gets a backdrop drawn at the origin; other types draw nothing here.
      graphics.drawImage(Skin.getIcon("BoardUIHexagonIcon")
                         .getImage(), 0, 0, null);
    }
  }

  /**
   * Draws static blocks, then blocks in flight on top, in the same order paint uses but without
   * the stage overlays.
   */
  private void drawBoard(Graphics graphics) {

    // Check constraint
    if (ivBoard == null) {
      return;
    }

    // Draw the blocks
    drawStaticBlocks(graphics);

    // Draw the moved blocks
    if (ivMovedBlocks != null) {
      drawMovedBlocks(graphics);
    }
  }

  /**
   * The frame index is a ceiling division of ivAnimStep by ivMaxAnimSteps/20, so it climbs from 1
   * to 20. For example, speed 20 gives 40 steps and a divisor of 2: steps 1 and 2 show frame 1,
   * step 3 shows frame 2 and step 40 shows frame 20.
   */
  private void drawExplodedBlocks(Graphics graphics) {

    // Calculate index
    int index = (ivAnimStep + (ivMaxAnimSteps / 20 - 1)) / (ivMaxAnimSteps / 20);

    // Variables
    int x1 = 999, y1 = 999, x2 = 0, y2 = 0;

    // Go through all exploded blocks
    for (Iterator iterator = ivExplodedBlocks.iterator();
         iterator.hasNext(); ) {

      // Get block
      Block block = (Block)iterator.next();

      // Get block point
      Point point = getPoint(block.getLocation().getCol(), block.getLocation().getRow());
      // Tracks the bounding box of the blocks' top-left corners; the 999 start lets the first
      // block replace it.
      if (point.x < x1) {
        x1 = point.x;
      }
      if (point.y < y1) {
        y1 = point.y;
      }
      if (point.x > x2) {
        x2 = point.x;
      }
      if (point.y > y2) {
        y2 = point.y;
      }

      // Draw block
      graphics.drawImage(Skin.getExplodedBlock(index), point.x, point.y, null);
    }

    // Check whether we have a value to draw
    if (ivExplodedValue != 0) {

      // Graphics variables
      String string;
      int x, y;

      // Calculate the string
      string = String.valueOf(ivExplodedValue);

      // Calculate the point
      x = x1 + (x2 - x1) / 2 + BLOCKSIZE / 2;
      // The centre of the box plus half a block centres the text on the cluster; corners at x 0
      // and 62 with BLOCKSIZE 31 give 0 + 31 + 15 = 46.
      y = y1 + (y2 - y1) / 2 + BLOCKSIZE / 2;
      // Text lower than half the component width rises 2 pixels per step, otherwise it sinks 2
      // pixels per step.
      if (y > getWidth() / 2) {
        y -= ivAnimStep * 2;
      } else {
        y += ivAnimStep * 2;
      }
      Point point = new Point(x, y);

      // Draw the text
      float blendComposite = 1.0f - ((float) ivAnimStep / ivMaxAnimSteps);
      // The text fades out as the animation runs: step 10 of 40 draws it at 0.75 alpha.
      Skin.drawText(graphics, this, string, Skin.getTextPolicy("GameUIBoard"), point, blendComposite);
    }
  }

  /**
   * Fades the real block images instead of showing explosion frames; the composite stays set on
   * the graphics, and this is the last drawing paint does.
   */
  private void drawExplodedBlocksFast(Graphics graphics) {

    // Calculate blend composite
    Graphics2D graphics2d = (Graphics2D) graphics;
    // Alpha falls linearly, e.g. step 10 of 20 gives 0.5.
    graphics2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f - (float) ivAnimStep / ivMaxAnimSteps));

    // Go through all exploded blocks
    for (Iterator iterator = ivExplodedBlocks.iterator();
         iterator.hasNext(); ) {

      // Get block
      Block block = (Block)iterator.next();

      // Get point
      Point point = getPoint(block.getLocation().getCol(), block.getLocation().getRow());

      // Draw block
      graphics2d.drawImage(Skin.getBlock(block.getType()), point.x, point.y, null);
    }
  }

  /**
   * The label fades in: step 25 of 50 gives 0.5 alpha, and it is drawn at the component's centre
   * point.
   */
  private void drawGameLevelCompleted1(Graphics graphics) {

    // Animation variables
    float blendComposite = ivAnimStep / (float) ivMaxAnimSteps;

    // Graphics variables
    String string;
    int x, y;

    // Calculate the string
    string = ResMgr.translate("BOARDUI-LEVEL");

    // Calculate the point
    x = getWidth() / 2;
    y = getHeight() / 2;
    Point point = new Point(x, y);

    // Draw evaluation
    Skin.drawText(graphics, this, string, Skin.getTextPolicy("GameUIBoard"), point, blendComposite);
  }

  /**
   * Every block is shifted down by ivAnimStep pixels, and blocks whose top has passed the bottom
   * edge are skipped; the local flag stays true only if no block was drawn.
   */
  private void drawGameLevelCompleted2(Graphics graphics) {

    // Whether every block has dropped out of view
    boolean allDroppedOut = true;

    // Drop all blocks
    for (int c = 0; c < ivBoard.getCols(); c++) {
      for (int r = 0; r < ivBoard.getRows(); r++) {
        Block block = ivBoard.getBlock(c, r);
        if (block != null) {
          Point point = getPoint(c, r);
          // One pixel per step, with 2 ms steps set by eventGameLevelCompleted2.
          point.y += ivAnimStep;
          if (point.y < getHeight()) {
            graphics.drawImage(Skin.getBlock(block.getType()), point.x, point.y, null);
            allDroppedOut = false;
          }
        }
      }
    }

    // End stage 2 once all blocks have dropped out
    if (allDroppedOut) {
      // Clearing the flag inside paint is what ends the loop in eventGameLevelCompleted2.
      setGameLevelCompleted2(false);
    }
  }

  /**
   * The text blinks in 75-step periods that alternate between fading in (0.25 up to 0.99) and
   * fading out (1.0 down to 0.27). Step 10 is in an even period and gives 0.35; step 80 is in an
   * odd period with remainder 5 and gives 0.95.
   */
  private void drawGameLevelCompleted3(Graphics graphics) {

    // Animation variables
    int blendCounter = 75;
    int color = (ivAnimStep / blendCounter) % 2;
    int tempAnimStep = ivAnimStep % blendCounter;

    // Graphics variables
    String string1, string2;
    int x, y;
    float blendComposite;

    // Calculate the string
    string1 = ResMgr.translate("BOARDUI-BONUS");
    // The number shown is the step itself, which the caller supplies through
    // eventGameLevelCompleted3.
    string2 = String.valueOf(ivAnimStep);

    // Calculate the point
    x = getWidth() / 2;
    y = getHeight() / 2;
    // The two lines sit 15 pixels above and below the centre.
    Point point1 = new Point(x, y - 15);
    Point point2 = new Point(x, y + 15);

    // Calculate the blend composite
    if (ivAnimStep == ivMaxAnimSteps) {
      blendComposite = 1.0f;
    } else if (color == 0) {
      blendComposite = 0.25f + (tempAnimStep / (float) 100);
    } else {
      blendComposite = 1.0f - (tempAnimStep / (float) 100);
    }

    // Draw evaluation
    Skin.drawText(graphics, this, string1, Skin.getTextPolicy("GameUIBoard"), point1, blendComposite);
    Skin.drawText(graphics, this, string2, Skin.getTextPolicy("GameUIBoard"), point2, blendComposite);
  }

  /**
   * Each block moves from its source pixel position toward its target, one pixel per step along
   * the longer axis and proportionally along the shorter one. For a move from (0,0) to (31,62),
   * max is 62; at step 31 the block is drawn at x 15, y 31. xd and yd hold the direction signs.
   */
  private void drawMovedBlocks(Graphics graphics) {

    // Go through all moved blocks
    for (Iterator iterator = ivMovedBlocks.iterator();
         iterator.hasNext(); ) {

      // Get move
      Move move = (Move)iterator.next();

      // Get locations
      int c1, r1, c2, r2;
      c1 = move.getSourceLocation().getCol();
      r1 = move.getSourceLocation().getRow();
      c2 = move.getTargetLocation().getCol();
      r2 = move.getTargetLocation().getRow();

      // Get points
      Point point1 = getPoint(c1, r1);
      Point point2 = getPoint(c2, r2);

      // Wrap around movement
      int xd = (point2.x < point1.x ? -1 : 1);
      int yd = (point2.y < point1.y ? -1 : 1);
      int x = Math.abs(point2.x - point1.x);
      int y = Math.abs(point2.y - point1.y);
      // The step count for this move; pixel distances are integers, so comparing it with the int
      // step is exact.
      float max = Math.max(x, y);

      // Get block
      Block block = move.getBlock();

      // Draw block
      Point point;
      // getPoint returns a new Point on each call, so point1 can be shifted in place.
      if (ivAnimStep == max) {
        point = point2;
      } else {
        if (x > y) {
          point = point1;
          point.x += ivAnimStep * xd;
          // Multiplying before dividing keeps integer precision, as in 31 * 31 / 62 = 15.
          point.y += ivAnimStep * y / x * yd;
        } else {
          point = point1;
          point.x += ivAnimStep * x / y * xd;
          point.y += ivAnimStep * yd;
        }
      }
      graphics.drawImage(Skin.getBlock(block.getType()), point.x, point.y, null);

      // Remove move
      if (ivAnimStep == max) {
        // Moves of different lengths finish at different steps; each is removed from the shared
        // list as it lands.
        iterator.remove();
      }
    }
  }

  /**
   * The text shows only on even steps, so 20 steps give 10 visible frames.
   */
  private void drawGameOver(Graphics graphics) {

    // Blink?
    if (ivAnimStep % 2 == 1) {
      return;
    }

    // Graphics variables
    String string;
    int x, y;

    // Calculate the string
    string = ResMgr.translate("BOARDUI-GAMEOVER");

    // Calculate the point
    x = getWidth() / 2;
    y = getHeight() / 2;
    Point point = new Point(x, y);

    // Draw evaluation
    Skin.drawText(graphics, this, string, Skin.getTextPolicy("GameUIBoard"), point, 1.0f);
  }

  /**
   * The overlay image is centred on the cell; an overlay 35 pixels wide on a 31-pixel block is
   * offset by -2.
   */
  private void drawSelectedBlock(Graphics graphics) {

    // Check constraint
    if (ivSelectedBlock == null) {
      return;
    }

    // Get point
    Point point = getPoint(ivSelectedBlock.getLocation().getCol(), ivSelectedBlock.getLocation().getRow());

    // Correct point
    int x = (BLOCKSIZE - Skin.getSelectedBlock().getWidth(this)) / 2;
    int y = (BLOCKSIZE - Skin.getSelectedBlock().getHeight(this)) / 2;

    // Draw block
    graphics.drawImage(Skin.getSelectedBlock(), point.x + x, point.y + y, null);
  }

  /**
   * Blocks that belong to a pending move are matched by identity and skipped, so they are not also
   * drawn at their board cell while in flight.
   */
  private void drawStaticBlocks(Graphics graphics) {

    // Go through all board blocks
    for (int c = 0; c < ivBoard.getCols(); c++) {
      for (int r = 0; r < ivBoard.getRows(); r++) {

        // Check whether there is a block
        Block block = ivBoard.getBlock(c, r);
        if (block != null) {

          // Prepare drawing
          boolean paint = true;

          // Do we have more moved blocks (in this case we don't need to
          // redraw them!)
          if (ivMovedBlocks != null) {
            for (int m = 0; m < ivMovedBlocks.size(); m++) {
              Move move = (Move)ivMovedBlocks.get(m);
              if (move.getBlock() == block) {
                paint = false;
              }
            }
          }

          // Paint?
          if (paint) {

            // Get point
            Point point = getPoint(c, r);

            // Draw block
            graphics.drawImage(Skin.getBlock(block.getType()), point.x, point.y, null);
          }
        }
      }
    }
  }

  /**
   * Runs 2 * ivAnimSpeed frames of about ivAnimSpeed ms each; speed 20 gives 40 frames, roughly
   * 800 ms. A null collection returns before animating, with no repaint.
   */
  protected void eventBoardExplodedBlocks(Collection blocks, int points) {

    // Save attributes
    setExplodedBlocks(blocks);
    setExplodedValue(points);

    // Check constraint
    if (blocks == null) {
      return;
    }

    // Initialize animation variables
    ivAnimStep = 0;
    ivMaxAnimSteps = (int) (2 * ivAnimSpeed);

    // Animate exploded blocks
    Skin.playSound("ClipExplodedBlocks");
    while (ivAnimStep < ivMaxAnimSteps) {
      long oldTime = System.currentTimeMillis();
      ivAnimStep++;
      paintImmediately(0, 0, getWidth(), getHeight());
      long newTime = System.currentTimeMillis();
      try {

        // Wait for next animation step
        long sleep = Math.max(0, ivAnimSpeed - (newTime - oldTime));
        // Paint time is subtracted so each frame lasts about animSpeed ms overall; Math.max keeps
        // the sleep from going negative, and interruptions are ignored.
        Thread.sleep(sleep);

      } catch (Exception exception) {}
    }

    // Reset attributes
    setExplodedBlocks(null);
    // Clearing the state before the last paint makes the board show without the explosion.
    setExplodedValue(0);

    // Force repainting
    paintImmediately(0, 0, getWidth(), getHeight());
  }

  /**
   * Loops until drawMovedBlocks has removed every move, so the frame count equals the longest
   * pixel distance. A 62-pixel fall at speed 20 takes 62 frames of 10 ms each.
   */
  protected void eventBoardMovedBlocks(List blocks, boolean quickDrop) {

    // Save attributes
    setMovedBlocks(blocks);

    // Check constraint
    if (blocks == null) {
      return;
    }

    // Initialize animation variables
    ivAnimStep = 0;

    // Animate moved blocks
    Skin.playSound("ClipMovedBlocks");
    // Quick drops step every 4 ms; normal moves run at half the configured frame time.
    long animSpeed = (quickDrop ? 4 : ivAnimSpeed / 2);
    while (true) {
      // An empty list ends the loop before any frame is painted.
      if (blocks.size() == 0) {
        break;
      }
      long oldTime = System.currentTimeMillis();
      ivAnimStep++;
      paintImmediately(0, 0, getWidth(), getHeight());
      long newTime = System.currentTimeMillis();
      try {

        // Wait for next animation step
        long sleep = Math.max(0, animSpeed - (newTime - oldTime));
        Thread.sleep(sleep);

      } catch (Exception exception) {}
    }

    // Drop sound
    if (quickDrop) {
      Skin.playSound("ClipDropBlocks");
    }

    // Reset attributes
    setMovedBlocks(null);

    // Force repainting
    paintImmediately(0, 0, getWidth(), getHeight());
  }

  /**
   * Repaints at once so the selection overlay appears before the method returns.
   */
  protected void eventBoardSelectedBlock(Block block) {

    // Save attribute
    setSelectedBlock(block);

    // Force repainting
    paintImmediately(0, 0, getWidth(), getHeight());
  }

  /**
   * Runs 20 frames of 200 ms each, about four seconds of blinking.
   */
  protected void eventGameOver() {

    // Game over visualisation
    setGameOver(true);

    // Initialize animation variables
    ivAnimStep = 0;
    ivMaxAnimSteps = 20;

    // Animate game over
    Skin.playSound("ClipGameOver");
    int ticks = 200;
    while (ivAnimStep < ivMaxAnimSteps) {
      long oldTime = System.currentTimeMillis();
      ivAnimStep++;
      paintImmediately(0, 0, getWidth(), getHeight());
      long newTime = System.currentTimeMillis();
      try {

        // Wait for next animation step
        long sleep = Math.max(0, ticks - (newTime - oldTime));
        Thread.sleep(sleep);

      } catch (Exception exception) {}
    }

    // Game over visualisation
    setGameOver(false);
  }

  /**
   * Stage 1 runs 50 frames of 10 ms each; the other stage flags are cleared because paint tests
   * stages 2 and 3 first.
   */
  protected void eventGameLevelCompleted1() {

    // Game level completed visualisation (stage 1)
    setGameLevelCompleted1(true);
    setGameLevelCompleted2(false);
    setGameLevelCompleted3(false);

    // Initialize animation variables
    ivAnimStep = 0;
    ivMaxAnimSteps = 50;

    // Animate game level completed
    Skin.playSound("ClipStage1");
    int ticks = 10;
    while (ivAnimStep < ivMaxAnimSteps) {
      long oldTime = System.currentTimeMillis();
      ivAnimStep++;
      paintImmediately(0, 0, getWidth(), getHeight());
      long newTime = System.currentTimeMillis();
      try {

        // Wait for next animation step
        long sleep = Math.max(0, ticks - (newTime - oldTime));
        Thread.sleep(sleep);

      } catch (Exception exception) {}
    }

    // Game level completed visualisation
    setGameLevelCompleted1(false);
  }

  /**
   * Stage 2 has no step limit and runs until drawGameLevelCompleted2 clears the flag once every
   * block is out of view.
   */
  protected void eventGameLevelCompleted2() {

    // Game level completed visualisation (stage 2)
    setGameLevelCompleted1(false);
    setGameLevelCompleted2(true);
    setGameLevelCompleted3(false);

    // Initialize animation variables
    ivAnimStep = 0;

    // Animate game level completed
    Skin.playSound("ClipStage2");
    int ticks = 2;
    while (isGameLevelCompleted2()) {
      long oldTime = System.currentTimeMillis();
      ivAnimStep++;
      paintImmediately(0, 0, getWidth(), getHeight());
      long newTime = System.currentTimeMillis();
      try {

        // Wait for next animation step
        long sleep = Math.max(0, ticks - (newTime - oldTime));
        Thread.sleep(sleep);

      } catch (Exception exception) {}
    }

    // Game level completed visualisation
    setGameLevelCompleted2(false);
  }

  /**
   * Draws a single frame per call, so the caller produces the blinking by calling repeatedly with
   * rising steps; the flag is cleared right after the synchronous paint.
   */
  protected void eventGameLevelCompleted3(int animStep, int maxAnimSteps) {

    // Game level completed visualisation (stage 3)
    setGameLevelCompleted1(false);
    setGameLevelCompleted2(false);
    setGameLevelCompleted3(true);

    // Initialize animation variables
    ivAnimStep = animStep;
    ivMaxAnimSteps = maxAnimSteps;

    // Animate game level completed
    Skin.playSound("ClipStage3");
    paintImmediately(0, 0, getWidth(), getHeight());

    // Game level completed visualisation
    setGameLevelCompleted3(false);
  }

  private long getAnimSpeed() {
    return ivAnimSpeed;
  }

  public Board getBoard() {
    return ivBoard;
  }

  private Collection getExplodedBlocks() {
    return ivExplodedBlocks;
  }

  private int getExplodedValue() {
    return ivExplodedValue;
  }

  /**
   * Gets the location at a point.
   * @param x variable
   * @param y variable
   * @return point data object
   */
  final Point getLocation(int x, int y) {

    // Constraint: in a rectangular game every location is valid
    if (getBoard().getGame().getType() == Game.SQUARE) {
      // Integer division maps pixels to cells, e.g. (40,70) with BLOCKSIZE 31 becomes column 1,
      // row 2. The result holds the column in x and the row in y.
      return new Point(x / BLOCKSIZE, y / BLOCKSIZE);
    }

    // Valid x?
    if (x < (BLOCKSIZE / 2)) {
      return null;
    }
    if (x >= (getWidth() - BLOCKSIZE / 2)) {
      return null;
    }

    // Valid y?
    int c, r;
    // Hexagon columns start half a block in: with BLOCKSIZE 31, x 50 maps to column (50 - 15) / 31
    // = 1.
    c = (x - BLOCKSIZE / 2) / BLOCKSIZE;
    // Odd columns sit half a block lower, so their valid band starts three quarters of a block
    // down and ends a quarter block above the bottom; clicks in the margins return null.
    if (c % 2 == 0) {
      if (y < (BLOCKSIZE / 4)) {
        return null;
      }
      if (y >= (getHeight() - BLOCKSIZE * 3 / 4)) {
        return null;
      }
      r = (y - BLOCKSIZE / 4) / BLOCKSIZE;
    } else {
      if (y < (BLOCKSIZE * 3 / 4)) {
        return null;
      }
      if (y >= (getHeight() - BLOCKSIZE / 4)) {
        return null;
      }
      r = (y - BLOCKSIZE * 3 / 4) / BLOCKSIZE;
    }

    // Return location
    return new Point(c, r);
  }

  private List getMovedBlocks() {
    return ivMovedBlocks;
  }

  /**
   * Returns a cell's top-left pixel: in the rectangle layout, column 1, row 2 gives (31,62); in
   * the hexagon layout with BLOCKSIZE 31 it gives x 31 + 15 = 46 and y 62 + 7 + 15 = 84.
   */
  private Point getPoint(int c, int r) {

    // Variables
    Point point;

    // Rectangular game
    if (getBoard().getGame().getType() == Game.SQUARE) {
      point = new Point(c * BLOCKSIZE, r * BLOCKSIZE);
    }

    // Hexagon game
    else {
      int x = c * BLOCKSIZE + BLOCKSIZE / 2;
      int y = r * BLOCKSIZE + BLOCKSIZE / 4;
      if (c % 2 == 1) {
        y += BLOCKSIZE / 2;
      }
      point = new Point(x, y);
    }

    // Return point
    return point;
  }

  private Block getSelectedBlock() {
    return ivSelectedBlock;
  }

  /**
   * leftButton is true only for a left button press with no other modifier bits set.
   */
  private void initListeners() {

    // Mouse listener
    addMouseListener(new MouseAdapter() {
      public void mousePressed(MouseEvent event) {

        // Check constraint
        if (ivBoard == null) {
          return;
        }

        // Plain left button press
        boolean leftButton =
          (event.getModifiers() == MouseEvent.BUTTON1_MASK);

        // Get location
        Point point = getLocation(event.getX(), event.getY());
        // Clicks outside the hexagon layout's cells are ignored.
        if (point == null) {
          return;
        }

        // Play block
        ivBoard.playBlock(ivBoard.getBlock(point.x, point.y), leftButton);
      }
    });
  }

  private boolean isGameLevelCompleted1() {
    return ivGameLevelCompleted1;
  }

  private boolean isGameLevelCompleted2() {
    return ivGameLevelCompleted2;
  }

  private boolean isGameLevelCompleted3() {
    return ivGameLevelCompleted3;
  }

  private boolean isGameOver() {
    return ivGameOver;
  }

  /**
   * Stages 2 and 3 replace the board. Stage 1 and game over draw over the static blocks and
   * suppress the selection, moves and explosions. Otherwise those three are layered on top in that
   * order.
   */
  public void paint(Graphics graphics) {

    // Check constraint
    if (ivBoard == null) {
      return;
    }

    // Draw the background
    drawBackground(graphics);

    // Whether game stage 2 is running
    if (isGameLevelCompleted2()) {
      drawGameLevelCompleted2(graphics);
      return;
    }

    // Whether game stage 3 is running
    if (isGameLevelCompleted3()) {
      drawGameLevelCompleted3(graphics);
      return;
    }

    // Draw the blocks
    drawStaticBlocks(graphics);

    // Whether game stage 1 is running
    if (isGameLevelCompleted1()) {
      drawGameLevelCompleted1(graphics);
      return;
    }

    // Whether game is over
    if (isGameOver()) {
      drawGameOver(graphics);
      return;
    }

    // Draw the selected blocks
    drawSelectedBlock(graphics);

    // Draw the moved blocks
    if (ivMovedBlocks != null) {
      drawMovedBlocks(graphics);
    }

    // Draw exploded blocks
    if (ivExplodedBlocks != null) {
      if (ivAnimSpeed == SPEED_FAST) {
        drawExplodedBlocksFast(graphics);
      } else {
        drawExplodedBlocks(graphics);
      }
    }
  }

  /**
   * Clears every overlay and stage flag, then requests a repaint through the normal repaint queue
   * instead of painting at once.
   */
  protected void reset() {

    // Reset attributes
    setSelectedBlock(null);
    setMovedBlocks(null);
    setExplodedBlocks(null);
    setExplodedValue(0);
    setGameOver(false);
    setGameLevelCompleted1(false);
    setGameLevelCompleted2(false);
    setGameLevelCompleted3(false);

    // Repaint all
    repaint();
  }

  /**
   * Also decides whether explosions use the fast fading variant in paint.
   */
  protected void setAnimSpeed(long animSpeed) {
    ivAnimSpeed = animSpeed;
  }

  private void setExplodedBlocks(Collection blocks) {
    ivExplodedBlocks = blocks;
  }

  private void setExplodedValue(int value) {
    ivExplodedValue = value;
  }

  private void setGameOver(boolean gameOver) {
    ivGameOver = gameOver;
  }

  private void setGameLevelCompleted1(boolean gameLevelCompleted1) {
    ivGameLevelCompleted1 = gameLevelCompleted1;
  }

  private void setGameLevelCompleted2(boolean gameLevelCompleted2) {
    ivGameLevelCompleted2 = gameLevelCompleted2;
  }

  private void setGameLevelCompleted3(boolean gameLevelCompleted3) {
    ivGameLevelCompleted3 = gameLevelCompleted3;
  }

  /**
   * Stores the caller's list itself, so drawMovedBlocks removes finished moves from that list.
   */
  private void setMovedBlocks(List blocks) {
    ivMovedBlocks = blocks;
  }

  private void setSelectedBlock(Block block) {
    ivSelectedBlock = block;
  }
}
