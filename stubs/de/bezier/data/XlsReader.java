// Stand-in for the XlsReader library, which no registry serves: only the members the sketch
// calls, reading the workbook through Apache POI's HSSF.
package de.bezier.data;

import java.io.IOException;
import java.io.InputStream;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;

import processing.core.PApplet;

public class XlsReader {

HSSFWorkbook workbook;
Sheet sheet;
int rowNum, cellNum;

public XlsReader(PApplet parent, String fileName) {
  try (InputStream input = parent.createInput(fileName)) {
    workbook = new HSSFWorkbook(input);
  } catch (IOException e) {
    throw new RuntimeException(e);
  }
}

public void openSheet(int sheetNum) {
  sheet = workbook.getSheetAt(sheetNum);
  firstRow();
}

public void firstRow() {
  rowNum = sheet.getFirstRowNum();
  cellNum = 0;
}

public void nextRow() {
  rowNum++;
  cellNum = 0;
}

public boolean hasMoreRows() {
  return rowNum < sheet.getLastRowNum();
}

public void nextCell() {
  cellNum++;
}

// A blank or missing cell reads as "" and 0.
public String getString() {
  Cell cell = cell();
  return cell == null ? "" : cell.toString();
}

public int getInt() {
  Cell cell = cell();
  return cell == null ? 0 : (int) cell.getNumericCellValue();
}

Cell cell() {
  Row row = sheet.getRow(rowNum);
  return row == null ? null : row.getCell(cellNum);
}
}
