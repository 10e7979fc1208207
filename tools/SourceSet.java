import java.io.IOException;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;

/**
 * Build step: mirrors src/main/java into the folder that kotlinc and javac compile, leaving out the
 * files named in not-in-build.txt (one path a line, relative to src/main/java; '#' starts a comment).
 * With the argument --all, nothing is left out (the full error list of the whole tree).
 *
 * usage: java tools/SourceSet.java SRC LIST OUT [--all]
 */
public class SourceSet {
    public static void main(String[] args) throws IOException {
        Path src = Paths.get(args[0]), list = Paths.get(args[1]), out = Paths.get(args[2]);
        boolean all = args.length > 3 && args[3].equals("--all");
        Set<String> left = new HashSet<>();
        if (!all && Files.exists(list)) {
            for (String line : Files.readAllLines(list)) {
                int hash = line.indexOf('#');
                String path = (hash >= 0 ? line.substring(0, hash) : line).trim();
                if (!path.isEmpty()) left.add(path);
            }
        }
        if (Files.exists(out)) {
            try (Stream<Path> walk = Files.walk(out)) {
                for (Path p : walk.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
            }
        }
        int kept = 0;
        try (Stream<Path> walk = Files.walk(src)) {
            for (Path p : walk.filter(Files::isRegularFile).collect(Collectors.toList())) {
                String rel = src.relativize(p).toString().replace('\\', '/');
                if (left.contains(rel)) continue;
                Path target = out.resolve(rel);
                Files.createDirectories(target.getParent());
                try {
                    Files.createLink(target, p);
                } catch (IOException | UnsupportedOperationException e) {
                    Files.copy(p, target);
                }
                kept++;
            }
        }
        System.out.println("SourceSet: " + kept + " files in the build, " + left.size() + " listed in " + list.getFileName());
    }
}
