import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import processing.core.PApplet;
import processing.event.KeyEvent;
import processing.event.MouseEvent;

// Runs the sketch in a window on the shipped sunriseSunsets.xls: it needs a display (xvfb-run -a).
public class sunUpSunDown6_onlyoneatatimeTest {

static sunUpSunDown6_onlyoneatatime sketch;
static int pixelX, pixelY, pixel;
static String shown = "";

@BeforeAll
static void start() throws InterruptedException {
  // The sketch itself, keeping the last hover text it draws.
  sketch = new sunUpSunDown6_onlyoneatatime() {
    public void text(String str, float x, float y) {
      if (str.startsWith("In ")) shown = str;
      super.text(str, x, y);
    }
  };
  sketch.registerMethod("post", new sunUpSunDown6_onlyoneatatimeTest());
  PApplet.runSketch(new String[] { "sunUpSunDown6_onlyoneatatime" }, sketch);
  nextFrames();
}

// The sketch calls this after each frame it draws.
public void post() {
  pixel = sketch.get(pixelX, pixelY);
}

static void nextFrames() throws InterruptedException {
  int frame = sketch.frameCount;
  for (int i = 0; i < 1000 && sketch.frameCount < frame + 2; i++) {
    Thread.sleep(10);
  }
}

static void press(char key) throws InterruptedException {
  sketch.postEvent(new KeyEvent(null, 0, KeyEvent.PRESS, 0, key, 0));
  nextFrames();
}

static void move(int x, int y) throws InterruptedException {
  sketch.postEvent(new MouseEvent(null, 0, MouseEvent.MOVE, 0, x, y, 0, 0));
  nextFrames();
}

@Test
public void setupLoadsAYearForEachCity() {
  for (int i = 0; i < sketch.locations.length; i++) {
    int[][] sheet = sketch.allSunSheets[i];
    assertArrayEquals(new int[] { 1, 1, 12, 31 }, new int[] { sheet[0][0], sheet[1][0], sheet[0][364], sheet[1][364] });
    for (int day = 0; day < 365; day++) {
      assertEquals(sheet[2][day]*60 + sheet[3][day], sheet[6][day]);
      assertEquals(sheet[4][day]*60 + sheet[5][day], sheet[7][day]);
    }
  }
  // Sheet i is city i: Amsterdam's sun sets after 21:30 on 21 June, Jakarta's day is near 12 hours.
  assertTrue(sketch.allSunSheets[1][7][171] > 21*60+30);
  assertEquals(12*60, sketch.allSunSheets[3][7][171] - sketch.allSunSheets[3][6][171], 30);
}

@Test
public void keysPickOneCity() throws InterruptedException {
  press('3');
  assertArrayEquals(new int[] { 0, 0, 0, 1, 0, 0, 0 }, sketch.locations);
  press('0');
  assertArrayEquals(new int[] { 1, 0, 0, 0, 0, 0, 0 }, sketch.locations);
  press('x');
  assertArrayEquals(new int[] { 0, 1, 0, 0, 0, 0, 0 }, sketch.locations);
}

@Test
public void hoverMarksTheDayOfTheChosenCity() throws InterruptedException {
  press('1');
  int day = 171;
  int riseY = sketch.allSunSheets[1][6][day]/2;
  int setY = sketch.allSunSheets[1][7][day]/2;
  pixelX = day*3 + 2;
  pixelY = riseY + 2;
  move(day*3 + 1, (riseY+setY)/2);
  assertTrue(sketch.inside);
  assertEquals(setY-riseY, sketch.dayLength);
  assertEquals(0xffc80000, pixel, "red bar");
  move(day*3 + 1, riseY - 10);
  assertFalse(sketch.inside);
  int[][] sheet = sketch.allSunSheets[1];
  for (day = 1; sheet[3][day] > 9; day++);
  move(day*3 + 1, (sheet[6][day] + sheet[7][day])/4);
  assertTrue(shown.contains(" rise at " + sheet[2][day] + ":0" + sheet[3][day] + " "), shown);
  // Day 0 is never picked: the smiley goes with the day under the mouse.
  move(1, (sheet[6][day] + sheet[7][day])/4);
  assertFalse(sketch.inside);
}
}
