package com.tortator.software.englishanimalsvocabulary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.tortator.software.englishanimalsvocabulary.Class.cGame;
import com.tortator.software.englishanimalsvocabulary.Class.cTuVung;
import com.tortator.software.englishanimalsvocabulary.Class.myTool;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RulesTest extends AppTestBase
{
    private static final String ANIMALS = "animals0vocabulary";

    @Test // cGame: each word asked once, four distinct choices holding the right word, null outside 0..Size-1
    public void game()
    {
        cGame g = new cGame(new myTool(app).GetTuVungs(ANIMALS));
        Set<cTuVung> asked = new HashSet<>();
        for (int i = 0; i < g.Size; i++)
        {
            List<cTuVung> choices = g.GetListKetQua(i);
            assertEquals(4, choices.size());
            assertEquals(4, new HashSet<>(choices).size());
            assertTrue(choices.contains(g.GetTuVungDung(i)));
            asked.add(g.GetTuVungDung(i));
        }
        assertEquals(5, asked.size());
        assertNull(g.GetTuVungDung(-1));
        assertNull(g.GetTuVungDung(g.Size));
    }

    @Test // notes: WriteNotes toggles the stored list, AddNotes the one in memory (from null), GetAIndexs keeps the noted
    public void notes()
    {
        myTool t = new myTool(app);
        List<Integer> all = Arrays.asList(0, 1, 2, 3, 4);
        assertNull(t.GetAIndexs(ANIMALS, all));
        assertTrue(t.WriteNotes(3, ANIMALS));
        assertTrue(t.WriteNotes(1, ANIMALS));
        assertEquals(Arrays.asList(1, 3), t.GetAIndexs(ANIMALS, all));
        assertTrue(t.WriteNotes(3, ANIMALS));
        assertEquals(Arrays.asList(1), t.GetNotes(ANIMALS));
        List<Integer> inMemory = t.AddNotes(2, null);
        assertEquals(Arrays.asList(2), inMemory);
        assertTrue(t.AddNotes(2, inMemory).isEmpty());
    }

    @Test // meanings ship for vi only (else null, for the database to fill); Get_List_Goto: one entry per 20 words
    public void meaningsAndGoto()
    {
        myTool t = new myTool(app);
        assertEquals("con mèo", t.GetNghiaTuVung("cat", "vi"));
        assertNull(t.GetNghiaTuVung("cat", "fr"));
        assertNull(t.GetNghiaTuVung("unicorn", "vi"));
        assertTrue(t.Get_List_Goto(0).isEmpty());
        assertEquals(Arrays.asList(0), t.Get_List_Goto(20));
        assertEquals(Arrays.asList(0, 1), t.Get_List_Goto(21));
    }
}
