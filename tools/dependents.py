#!/usr/bin/env python3
"""usage: dependents.py SRC_ROOT FILE... -> prints the files (relative to SRC_ROOT) that use, directly or
transitively, a class declared in one of the given files (the given files included).
A file g uses file f when g names f's class (file name) and is in f's package or imports it."""
import os, re, sys

root = sys.argv[1]
seeds = set(sys.argv[2:])
files = {}
for d, _, fs in os.walk(root):
    for f in fs:
        if f.endswith(('.java', '.kt')):
            p = os.path.relpath(os.path.join(d, f), root)
            files[p] = open(os.path.join(d, f), encoding='utf-8', errors='replace').read()

def pkg_of(p):
    return os.path.dirname(p).replace('/', '.')

def cls_of(p):
    return os.path.basename(p).rsplit('.', 1)[0]

# comments name classes without using them: drop them (string literals kept)
strip = lambda s: re.sub(r'''("(?:\\.|[^"\\\n])*"|'(?:\\.|[^'\\\n])')|//[^\n]*|/\*.*?\*/''', lambda m: m.group(1) or ' ', s, flags=re.S)
words = {p: set(re.findall(r'[A-Za-z_$][A-Za-z0-9_$]*', strip(s))) for p, s in files.items()}
imports = {p: set(re.findall(r'^\s*import\s+([\w.]+)', s, re.M)) for p, s in files.items()}
wild = {p: set(i[:-2] for i in re.findall(r'^\s*import\s+([\w.]+\.\*)', s, re.M)) for p, s in files.items()}

by_name = {}
for p in files:
    by_name.setdefault(cls_of(p), []).append(p)

out = set(s for s in seeds if s in files)
todo = list(out)
while todo:
    f = todo.pop()
    name, pkg = cls_of(f), pkg_of(f)
    fqn = pkg + '.' + name if pkg else name
    names = {name}
    if f.endswith('.kt'):
        # top-level functions of a Kotlin file are imported by their own names
        names |= set(re.findall(r'^fun\s+(?:[\w.<>]+\.)?(\w+)\s*\(', files[f], re.M))
    for g in files:
        if g in out or (os.environ.get('KT_ONLY') and not g.endswith('.kt')):
            continue
        w = words[g]
        if not (names & w):
            continue
        if pkg_of(g) == pkg or fqn in imports[g] or pkg in wild[g] or any(pkg + '.' + n in imports[g] for n in names):
            out.add(g)
            todo.append(g)
print('\n'.join(sorted(out)))
