/*
 * A Processing sketch that reads sunrise and sunset tables for seven places from a spreadsheet,
 * one sheet per place, and plots each day of the year as a vertical strip running from rise time
 * to set time. setup loads every sheet once into allSunSheets. Each draw frame then repaints the
 * month bars, hour lines, the selected place's strips and the legend, and finally the hover
 * overlay. keyPressed chooses which place is shown by raising one flag in locations.
 */
import de.bezier.data.XlsReader;

import processing.core.PApplet;
import processing.core.PFont;

public class sunUpSunDown6_onlyoneatatime extends PApplet {

XlsReader reader ; 

PFont myFont;
PFont myBoldFont;

/**
 * Recomputed by smile every frame; true only while the mouse lies within the hovered day's
 * daylight strip, and it gates both the tooltip and the face.
 */
boolean inside = false;

int dayLength;
int upABit = 15;
String locationName = "";
int cols = 8, rows = 366;
int location = 0;
/**
 * Indexed as [location][field][day], where the field numbers below refer to the middle index.
 */
int[][][] allSunSheets = new int[7][cols][rows];
//0 = month
//1 = day
//2 = riseHour
//3 = riseMinute
//4 = setHour
//5 = setMinute
//6 = rise time in minutes since midnight
//7 = set time in minutes since midnight
// the first location is shown at start
int[] locations = {
  1, 0, 0, 0, 0, 0, 0
};
String[] locationNames = {
  "San Francisco", "Amsterdam", "New York", "Jakarta", "Auckland", "Milan", "Invercargill"
};
int[] locationColors = {
  10, 30, 50, 70, 100, 120, 140
};
String[] monthNames = {
  "JAN", "FEB", "MAR", "APR", "MAY", "JUN", "JUL", "AUG", "SEP", "OCT", "NOV", "DEC"
};
int x, y, z;
int earliest = 500, latest = 500;
int lastMonth = 0;
int barColor = 250;
int offset = 0;

public void setup() {
  size(1095+offset, 750);
  stroke(2);
  fill(0);
  background(255);
  smooth();
  loadSheets();
  colorMode(HSB);
  myFont = createFont("HelveticaNeue-Bold", 14);
  myBoldFont = createFont("HelveticaNeue-Bold", 18, true);
  textFont(myFont);
}

public void draw() {
  background(255);
  monthBars();
  hourLines();
    printSheet();
    smile();
}

/**
 * All flags are cleared first, so exactly one place stays selected and each locations[n] == 0 test
 * holds. Keys 0 to 6 pick that index, and any other key falls back to index 1.
 */
public void keyPressed() {
  for(int i=0;i<locations.length;i++)
  {
    locations[i]=0;
  }
  if ((key == '1') && (locations[1] == 0)) { 
    locations[1] = 1;
  } 
  else if ((key == '2') && (locations[2] == 0)) { 
    locations[2] = 1;
  }
  else if ((key == '3') && (locations[3] == 0)) { 
    locations[3] = 1;
  }
  else if ((key == '4') && (locations[4] == 0)) { 
    locations[4] = 1;
  }
  else if ((key == '5') && (locations[5] == 0)) { 
    locations[5] = 1;
  }
  else if ((key == '6') && (locations[6] == 0)) { 
    locations[6] = 1;
  }
  else if ((key == '0') && (locations[0] == 0)) { 
    locations[0] = 1;
  }
  else
  {
    locations[1] = 1;
  }
}

public void hourLines() {
  for (int i = 0; i <= 24; i++) {
    stroke(255, 100);
    strokeWeight(1);
    // At 2 minutes per pixel an hour spans 30 pixels, so hour i sits at y = 30*i, and hour 24
    // lands at 720 inside the 750 high window.
    line(offset, ((i*60)/2), width, ((i*60)/2));
    noStroke();
    fill(255, 100);
    textAlign(RIGHT);
    if (i != 0) {
      text(i, 15, ((i*60)/2)+15);
    }
    textAlign(LEFT);
    stroke(0);
    fill(0);
  }
}

public void monthBars() {
  for (int i = 0;i < rows-1; i++) {
    // The shade follows the month in the first place's sheet, for example June gives 64 + 30 = 94.
    // The 4 wide bars at a 3 pixel step overlap by one pixel.
    barColor = 64 + (5*allSunSheets[0][0][i]);
    fill( barColor);
    noStroke();
    rect(i*3, 0, 4, height);
  }
  for (int i = 0; i<monthNames.length; i++) {
    fill(255, 100);
    textAlign(CENTER);
    // The 90 pixel spacing is 30 days at 3 pixels per day.
    text(monthNames[i], 45+(i*90), 25);
    textAlign(LEFT);
  }       
}

public void loadSheets() {
  reader = new XlsReader(this, "sunriseSunsets.xls");
  for (int i = 0; i< locations.length; i++) {
    z = 0;
    reader.openSheet(i);
    // The first row is read as a header and skipped, and the loop advances once more before each
    // read.
    reader.firstRow();
    reader.getString();
    reader.nextRow();
    while (reader.hasMoreRows ()) {
      reader.nextRow();
      // z stops at rows, so any extra rows overwrite the last day slot.
      if (z<rows) {
        z++;
      }
      int month = reader.getInt();
      allSunSheets[i][0][z-1] = month;
      // A month below 1 ends this sheet, but that value is already stored at slot z-1.
      if (month < 1) {
        break;
      }
      reader.nextCell();
      allSunSheets[i][1][z-1] = reader.getInt();
      reader.nextCell();
      allSunSheets[i][2][z-1] = reader.getInt();
      reader.nextCell();
      allSunSheets[i][3][z-1] = reader.getInt();
      reader.nextCell();
      allSunSheets[i][4][z-1] = reader.getInt();
      reader.nextCell();
      allSunSheets[i][5][z-1] = reader.getInt();
      // Minutes since midnight. Example: 6:45 gives 405.
      allSunSheets[i][6][z-1] = (allSunSheets[i][2][z-1]*60)+allSunSheets[i][3][z-1];
      allSunSheets[i][7][z-1] = (allSunSheets[i][4][z-1]*60)+allSunSheets[i][5][z-1];
    }
  }
}

public void printSheet() {
  int location = 0;
  for (int i = 0; i < locations.length; i++) {
    if (locations[i] == 1)
  {
    location = i;
  // Each flagged place is drawn: a dot at rise and at set, joined by a faint 3 pixel wide strip.
  for (int day = 0;day < rows-1;day++) {
    int riseY = allSunSheets[location][6][day]/2;//2 minutes = 1 pixel
    int setY = allSunSheets[location][7][day]/2;
    fill(locationColors[location], 230, 255);
    stroke(locationColors[location], 230, 255);
    ellipse(offset+day*3, riseY, 1, 1);
    ellipse(offset+day*3, setY, 1, 1);
    fill(locationColors[location], 230, 255, 10);
    stroke(locationColors[location], 230, 255, 10);
    rect(offset+day*3, riseY, 3, setY-riseY);
  }
  }
  }
  // The legend lists all seven places 150 pixels apart, whichever one is selected.
  for (int i=0;i<locations.length;i++)
  {
    fill(locationColors[i], 230, 255);
    textFont(myBoldFont);
    strokeWeight(0);
    text(locationNames[i], 45+(150*i), height-35);
    text(i+":", 28+(150*i), height-35);
    textFont(myFont);
    strokeWeight(2);
  }
}

public void smile()
{
    inside = false;
    for (int i=0;i<locations.length;i++)
  {
    if(locations[i]==1)
    {
    int location = i;
    // The mouse x maps back to a day index, for example mouseX 300 gives day 100. Day 0 is never
    // hovered.
    if (((mouseX-offset)/3) > 0){
  int day = ((mouseX-offset)/3);
  int month = allSunSheets[location][0][day];
  int monthDay = allSunSheets[location][1][day];
  int riseHour = allSunSheets[location][2][day];
  int riseMinute = allSunSheets[location][3][day];
  int setHour = allSunSheets[location][4][day];
  int setMinute = allSunSheets[location][5][day];
  int riseY = allSunSheets[location][6][day]/2;
  int setY = allSunSheets[location][7][day]/2;
  int daylight = setY - riseY;
  //draw rectangle at that location
  dayLength = daylight;
  noStroke();
  fill(0, 255, 200);
  rect(mouseX, riseY, 3, daylight);
  // Both bounds are strict, so the rise and set pixels themselves count as outside.
  if (mouseY > riseY && mouseY < setY) {
    inside = true;
  }
  else {
    inside = false;
  }
  if (inside) {
// MAKE A SMILEY FACE THAT FOLLOWS THE MOUSE WHILE INSIDE RECT
    ellipse(mouseX+3, mouseY-upABit, 40, 40);
//TEXT COORDS
    fill(255);
    textAlign(CENTER);
    textFont(myBoldFont);
    textFont(myFont);
    fill(locationColors[location], 230, 255);
    // Text goes right of the cursor on the left half and left of it on the right half. At exactly
    // width/2 no text is drawn.
    if(mouseX < width/2){
      textAlign(LEFT);
    // dayLength is in pixels, so dividing by 30 gives whole hours, truncated; for example 450
    // pixels shows 15.
    text("In " + locationNames[location] + " on " + monthNames[month-1] + " " + monthDay + "\n" + "The Sun will rise at " + riseHour + ":" + nf(riseMinute, 2) + " The Sun will set at " + setHour + ":" + nf(setMinute, 2) + "\nFor a total of " + dayLength/30 + " hours of sunlight", mouseX+30, mouseY-30);
    }
    else if(mouseX > width/2){
      textAlign(RIGHT);
    text("In " + locationNames[location] + " on " + monthNames[month-1] + " " + monthDay + "\n" + "The Sun will rise at " + riseHour + ":" + nf(riseMinute, 2) + " The Sun will set at " + setHour + ":" + nf(setMinute, 2) + "\nFor a total of " + dayLength/30 + " hours of sunlight", mouseX-30, mouseY-30);
    }
  }
  textAlign(LEFT);
  fill(0);
}
    }
}
  if (inside) {

    pushMatrix();
    translate(mouseX, mouseY-upABit);

    int bezierWidth = 30;
    // Day lengths from 280 to 450 pixels (about 9.3 to 15 hours) map to a mouth depth of 0 to 18,
    // so longer days curve the mouth further down. Values outside that range extrapolate.
    int curve = PApplet.parseInt(map(dayLength, 280, 450, 0, 18));
    int startX = -13;
    int startY = 0;

    fill(0);
    stroke(255, 0, 255);
    strokeWeight(3);
    bezier(startX, 

    startY, 

    startX, 

    startY+curve, 

    startX+bezierWidth, 

    startY+curve, 

    startX+bezierWidth, 

    startY);
    ellipse(-3, -7, 3, 3);
    ellipse(7, -7, 3, 3);

    popMatrix();
  }
}

public static void main(String[] passedArgs) {
  // Launches the sketch full screen with these window options, and any command line arguments are
  // appended after them.
  String[] appletArgs = { "--full-screen", "--bgcolor=#666666", "--stop-color=#cccccc", "sunUpSunDown6_onlyoneatatime" };
  if (passedArgs != null) {
    PApplet.main(concat(appletArgs, passedArgs));
  } else {
    PApplet.main(appletArgs);
  }
}
}
