// The example: starts the stand-in game with EisenVitals as Forge and the game would, reads one
// command a line from standard input and prints what the game shows (README: "The example").

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Paths;

import com.welnoza.eisenvitals.EisenVitals;
import host.Game;
import me.clip.placeholderapi.PlaceholderAPI;

public final class Example {
    private Example() {
    }

    public static void main(String[] args) throws Exception {
        String gameDir = "run";
        boolean placeholderApi = true;
        // Arguments are read in order. --no-placeholderapi starts the game without the
        // PlaceholderAPI plugin, and any other argument becomes the game folder, so the last one
        // wins; with no arguments the folder is run.
        for (String arg : args) {
            if (arg.equals("--no-placeholderapi")) {
                placeholderApi = false;
            } else {
                gameDir = arg;
            }
        }
        Game.start(EisenVitals.class, Paths.get(gameDir), placeholderApi);
        // Prints what starting produced before the first command is read. The loop's update step
        // flushes after each line, so a command's output is printed before the next line is read.
        flush();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String line; (line = in.readLine()) != null; flush()) {
            // Splits into at most four words, so a papi value may contain spaces: "papi Dev %tp%
            // 15 00" sets the value "15 00".
            String[] words = line.trim().split("\\s+", 4);
            try {
                run(words, line);
            } catch (NumberFormatException e) {
                System.out.println("bad number: " + line);
            } catch (IllegalArgumentException | IndexOutOfBoundsException | ClassCastException e) {
                System.out.println("cannot do: " + line);
            }
        }
    }

    private static void run(String[] words, String line) throws InterruptedException {
        switch (words[0]) {
            case "join": Game.join(words[1], words.length > 2 ? Double.parseDouble(words[2]) : 4); break;
            case "leave": Game.leave(words[1]); break;
            case "papi": PlaceholderAPI.setValue(Game.entity(words[1]).func_110124_au(), words[2], words[3]); break;
            case "spawn": Game.spawn(words[1], Float.parseFloat(words[2]), Double.parseDouble(words[3])); break;
            case "hurt": Game.hurt(words[1], Float.parseFloat(words[2])); break;
            case "heal": Game.heal(words[1], Float.parseFloat(words[2])); break;
            case "tick": Game.tick(words.length > 1 ? Integer.parseInt(words[1]) : 1); break;
            // A single character is upper-cased to its GLFW code, so h gives 72; a longer word
            // gives -1.
            case "key": Game.key(words[1].length() == 1 ? Character.toUpperCase(words[1].charAt(0)) : -1); break;
            // Takes the text after the word chat and one following space, so "chat /hpbar" sends
            // "/hpbar".
            case "chat": Game.chat(line.substring(line.indexOf("chat") + 5)); break;
            case "render": Game.render(); break;
            case "sleep": Thread.sleep(Long.parseLong(words[1])); break;
            // A blank line splits into one empty word and is ignored.
            default: if (!words[0].isEmpty()) System.out.println("unknown command: " + words[0]);
        }
    }

    private static void flush() {
        Game.OUT.forEach(System.out::println);
        Game.OUT.clear();
    }
}
