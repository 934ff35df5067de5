/*
 * Draw callback that paints the true cells of a boolean grid as squares in a DrawScope. Mode 0
 * takes the cell size from the drawing width divided by the number of rows, walks each row to its
 * own length, and draws in black. Any other mode takes the cell size from the height, loops both
 * axes up to grid.length, and draws each cell 0.6 larger in a fixed colour.
 */
package app.ui2;

import app.announcement.GraphicsHelpersKt;
import app.recording.ButtonKt;
import drawing.DrawScope;
import functions.Function1;
import geometry.Sizes;
import graphics.Color;
import graphics.ColorValues;
import app.ui.layout.Duration;
import util.Unit;

public final class GridDrawer implements Function1 {
    public final int mode;
    /**
     * grid[row][column] is true for each cell to be painted, and rows are drawn top to bottom.
     */
    public final boolean[][] grid;

    public GridDrawer(boolean[][] grid, int mode) {
        this.mode = mode;
        this.grid = grid;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (this.mode) {
            case 0:
                DrawScope drawScope = (DrawScope) p1;
                float rect2 = Sizes.width(drawScope.getSize());
                int rowIndex = 0;
                boolean[][] rects = this.grid;
                // Example: a width of 300 with 10 rows gives 30 per cell, so the cell at row 2,
                // column 3 is drawn at (90, 60) with size 30 by 30.
                float rectSize = rect2 / rects.length;
                for (boolean[] row : rects) {
                    int columnIndex = 0;
                    for (boolean filled : row) {
                        if (filled) {
                            float x = ((float) columnIndex) * rectSize;
                            float y = ((float) rowIndex) * rectSize;
                            GraphicsHelpersKt.drawRectWithDefaults(drawScope, Color.Black, Duration.offsetOf(x, y), ButtonKt.sizeOf(rectSize, rectSize), 0.0f, 120);
                        }
                        columnIndex++;
                    }
                    rowIndex++;
                }
                break;
            default:
                DrawScope drawScope2 = (DrawScope) p1;
                boolean[][] rects2 = this.grid;
                // Both loops run to grid.length, so each row needs at least that many entries; a
                // shorter row throws ArrayIndexOutOfBoundsException.
                int size = rects2.length;
                float rectSize2 = Sizes.height(drawScope2.getSize()) / ((float) size);
                for (int row2 = 0; row2 < size; row2++) {
                    for (int column = 0; column < size; column++) {
                        if (rects2[row2][column]) {
                            long color = ColorValues.colorOf(4278914841L);
                            float x2 = ((float) column) * rectSize2;
                            float y2 = ((float) row2) * rectSize2;
                            // cells are drawn slightly larger so that neighbours leave no gaps
                            float width2 = 0.6f + rectSize2;
                            // Example: a height of 200 with 4 rows gives 50 per cell, so the cell
                            // at row 1, column 2 is drawn at (100, 50) with size 50.6 by 50.6.
                            GraphicsHelpersKt.drawRectWithDefaults(drawScope2, color, Duration.offsetOf(x2, y2), ButtonKt.sizeOf(width2, width2), 0.0f, 120);
                        }
                    }
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
